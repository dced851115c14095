package com.adventnet.workengine;

/**
 * Constants for the Template_Data table. Its four columns take positions 1 to 4, with IS_ARRAY
 * last at 4.
 */
public final class TEMPLATE_DATA {

  /**
   * Private so no instance is created.
   */
  private TEMPLATE_DATA(){

  }
	
	/**
	 * The stored table name; it must match the schema exactly.
	 */
	public static final String TABLE = "Template_Data";
	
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
	* The name of the column VARIABLE_TYPE in the table.
	*/
	public static final String VARIABLE_TYPE = "VARIABLE_TYPE";

    /**
	* The index position of the column VARIABLE_TYPE in the table.
	*/
	public static final int VARIABLE_TYPE_IDX = 3;

    /**
	* The name of the column IS_ARRAY in the table.
	*/
	public static final String IS_ARRAY = "IS_ARRAY";

    /**
	* The index position of the column IS_ARRAY in the table.
	*/
	public static final int IS_ARRAY_IDX = 4;

	

	

}
