package com.adventnet.workengine;

/**
 * Constants for the String_Variables table. Its three column positions run from 1 to 3 in
 * declaration order.
 */
public final class STRING_VARIABLES {

  /**
   * Private so no instance is made.
   */
  private STRING_VARIABLES(){

  }


        	
	/**
	 * The stored table name; keep it identical to the schema.
	 */
	public static final String TABLE = "String_Variables";
	
	/**
	* The name of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final String STRING_EXPRESSION_ID = "STRING_EXPRESSION_ID";

    
    /**
	* The index position of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final int STRING_EXPRESSION_ID_IDX = 1;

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
}
