package com.adventnet.workengine;

/**
 * Constants for the String_Expressions table, which has one column, STRING_EXPRESSION_ID, at
 * position 1.
 */
public final class STRING_EXPRESSIONS {

  /**
   * Private so no instance is ever made.
   */
  private STRING_EXPRESSIONS(){

  }

	
	public static final String TABLE = "String_Expressions";
	
	/**
	* The name of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final String STRING_EXPRESSION_ID = "STRING_EXPRESSION_ID";

    
    /**
	* The index position of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final int STRING_EXPRESSION_ID_IDX = 1;

	

	

}
