package com.adventnet.workengine;

/**
 * Constants for the Template_Constants table. Its three columns take positions 1 to 3, with VALUE
 * at 3.
 */
public final class TEMPLATE_CONSTANTS {

  /**
   * Private so the class cannot be instantiated.
   */
  private TEMPLATE_CONSTANTS(){

  }
	
	/**
	 * The stored table name.
	 */
	public static final String TABLE = "Template_Constants";
	
	/**
	* The name of the column TEMPLATE_ID in the table.
	*/
	public static final String TEMPLATE_ID = "TEMPLATE_ID";

    /**
	* The index position of the column TEMPLATE_ID in the table.
	*/
	public static final int TEMPLATE_ID_IDX = 1;

	/**
	* The name of the column CONSTANT_NAME in the table.
	*/
	public static final String CONSTANT_NAME = "CONSTANT_NAME";

    /**
	* The index position of the column CONSTANT_NAME in the table.
	*/
	public static final int CONSTANT_NAME_IDX = 2;

    /**
	* The name of the column VALUE in the table.
	*/
	public static final String VALUE = "VALUE";

    /**
	* The index position of the column VALUE in the table.
	*/
	public static final int VALUE_IDX = 3;

}
