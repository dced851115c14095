package com.adventnet.workengine;

/**
 * Constants for the String_Template_Vars table. Its four column positions run from 1 to 4 in
 * declaration order, and STRING_INDEX takes position 4.
 */
public final class STRING_TEMPLATE_VARS {

  /**
   * Private so this constants holder cannot be instantiated.
   */
  private STRING_TEMPLATE_VARS(){

  }


	
	/**
	 * The stored table name; every lookup depends on this exact string.
	 */
	public static final String TABLE = "String_Template_Vars";
	
	/**
	* The name of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final String STRING_EXPRESSION_ID = "STRING_EXPRESSION_ID";

    
    /**
	* The index position of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final int STRING_EXPRESSION_ID_IDX = 1;

	/**
	* The name of the column TEMPLATE_ID in the table.
	*/
	public static final String TEMPLATE_ID = "TEMPLATE_ID";

    
    /**
	* The index position of the column TEMPLATE_ID in the table.
	*/
	public static final int TEMPLATE_ID_IDX = 2;

	/**
	* The name of the column VARIABLE_NAME in the table.
	*/
	public static final String VARIABLE_NAME = "VARIABLE_NAME";

    
    /**
	* The index position of the column VARIABLE_NAME in the table.
	*/
	public static final int VARIABLE_NAME_IDX = 3;

	/**
	* The name of the column STRING_INDEX in the table.
	*/
	public static final String STRING_INDEX = "STRING_INDEX";

    
    /**
	* The index position of the column STRING_INDEX in the table.
	*/
	public static final int STRING_INDEX_IDX = 4;
}
