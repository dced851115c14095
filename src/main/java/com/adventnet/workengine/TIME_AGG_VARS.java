package com.adventnet.workengine;

/**
 * Constants for the Time_Agg_Vars table. Its four columns take positions 1 to 4, with
 * AGGREGATE_OPERATOR last at 4.
 */
public final class TIME_AGG_VARS {

  /**
   * Private so no instance is made.
   */
  private TIME_AGG_VARS(){

  }
	
	/**
	 * The stored table name; keep it identical to the schema.
	 */
	public static final String TABLE = "Time_Agg_Vars";
	
	/**
	* The name of the column TIME_EXPRESSION_ID in the table.
	*/
	public static final String TIME_EXPRESSION_ID = "TIME_EXPRESSION_ID";

    /**
	* The index position of the column TIME_EXPRESSION_ID in the table.
	*/
	public static final int TIME_EXPRESSION_ID_IDX = 1;

	/**
	* The name of the column RELVAR_ID in the table.
	*/
	public static final String RELVAR_ID = "RELVAR_ID";

    /**
	* The index position of the column RELVAR_ID in the table.
	*/
	public static final int RELVAR_ID_IDX = 2;

	/**
	* The name of the column ATTRIBUTE_NAME in the table.
	*/
	public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";

    /**
	* The index position of the column ATTRIBUTE_NAME in the table.
	*/
	public static final int ATTRIBUTE_NAME_IDX = 3;

	/**
	* The name of the column AGGREGATE_OPERATOR in the table.
	*/
	public static final String AGGREGATE_OPERATOR = "AGGREGATE_OPERATOR";

    /**
	* The index position of the column AGGREGATE_OPERATOR in the table.
	*/
	public static final int AGGREGATE_OPERATOR_IDX = 4;


	

	

}
