package com.adventnet.workengine;

/**
 * Constants for the String_List table. LIST_ID is at position 1 and STRING_EXPR_ID at position 2.
 */
public final class STRING_LIST {

  /**
   * Private so the class is never instantiated.
   */
  private STRING_LIST(){

  }


	
	/**
	 * The stored table name.
	 */
	public static final String TABLE = "String_List";
	
	/**
	* The name of the column LIST_ID in the table.
	*/
	public static final String LIST_ID = "LIST_ID";

    
    /**
	* The index position of the column LIST_ID in the table.
	*/
	public static final int LIST_ID_IDX = 1;

	/**
	* The name of the column STRING_EXPR_ID in the table.
	*/
	public static final String STRING_EXPR_ID = "STRING_EXPR_ID";

    
    /**
	* The index position of the column STRING_EXPR_ID in the table.
	*/
	public static final int STRING_EXPR_ID_IDX = 2;

	

	

}
