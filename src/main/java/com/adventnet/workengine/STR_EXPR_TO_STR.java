package com.adventnet.workengine;

/**
 * Constants for the Str_Expr_To_Str table, which has two columns at positions 1 and 2.
 */
public final class STR_EXPR_TO_STR {

  /**
   * Private so the class is never instantiated.
   */
  private STR_EXPR_TO_STR(){

  }
	
	/**
	 * The stored table name used by every lookup of this table.
	 */
	public static final String TABLE = "Str_Expr_To_Str";
	
	/**
	* The name of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final String STRING_EXPRESSION_ID = "STRING_EXPRESSION_ID";

    /**
	* The index position of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final int STRING_EXPRESSION_ID_IDX = 1;

	/**
	* The name of the column EXPRESSION_ID in the table.
	*/
	public static final String EXPRESSION_ID = "EXPRESSION_ID";

    /**
	* The index position of the column EXPRESSION_ID in the table.
	*/
	public static final int EXPRESSION_ID_IDX = 2;

	

	

}
