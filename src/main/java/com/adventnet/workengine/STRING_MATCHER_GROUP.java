package com.adventnet.workengine;

/**
 * Constants for the String_Matcher_Group table. Its three column positions run from 1 to 3, and
 * each _IDX must match its column's place.
 */
public final class STRING_MATCHER_GROUP {

  /**
   * Private so the class is never instantiated.
   */
  private STRING_MATCHER_GROUP(){

  }

	
	/**
	 * The stored table name, exact as in the schema.
	 */
	public static final String TABLE = "String_Matcher_Group";
	
	/**
	* The name of the column STRING_EXPR_ID in the table.
	*/
	public static final String STRING_EXPR_ID = "STRING_EXPR_ID";

    
    /**
	* The index position of the column STRING_EXPR_ID in the table.
	*/
	public static final int STRING_EXPR_ID_IDX = 1;

	/**
	* The name of the column BOOLEAN_REG_EXPR_ID in the table.
	*/
	public static final String BOOLEAN_REG_EXPR_ID = "BOOLEAN_REG_EXPR_ID";

    
    /**
	* The index position of the column BOOLEAN_REG_EXPR_ID in the table.
	*/
	public static final int BOOLEAN_REG_EXPR_ID_IDX = 2;

	/**
	* The name of the column GROUP_INDEX in the table.
	*/
	public static final String GROUP_INDEX = "GROUP_INDEX";

    
    /**
	* The index position of the column GROUP_INDEX in the table.
	*/
	public static final int GROUP_INDEX_IDX = 3;


}
