package com.adventnet.workengine;

/**
 * Constants for the Template_Variables table. Its three columns take positions 1 to 3, with
 * SEQUENCE_ID at 3.
 */
public final class TEMPLATE_VARIABLES {

  /**
   * Private so the class is never instantiated.
   */
  private TEMPLATE_VARIABLES(){

  }
	
	/**
	 * The stored table name.
	 */
	public static final String TABLE = "Template_Variables";
	
	/**
	* The name of the column TEMPLATE_ID in the table.
	*/
	public static final String TEMPLATE_ID = "TEMPLATE_ID";

    /**
	* The index position of the column TEMPLATE_ID in the table.
	*/
	public static final int TEMPLATE_ID_IDX = 1;

	/**
	* The name of the column VARIABLE_NAME in the table.
	*/
	public static final String VARIABLE_NAME = "VARIABLE_NAME";

    /**
	* The index position of the column VARIABLE_NAME in the table.
	*/
	public static final int VARIABLE_NAME_IDX = 2;

	/**
	* The name of the column SEQUENCE_ID in the table.
	*/
	public static final String SEQUENCE_ID = "SEQUENCE_ID";

    /**
	* The index position of the column SEQUENCE_ID in the table.
	*/
	public static final int SEQUENCE_ID_IDX = 3;

	

	

}
