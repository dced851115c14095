package com.adventnet.workengine;

/**
 * Constants for the Simple_Class_Expr table, which has two columns at positions 1 and 2.
 */
public final class SIMPLE_CLASS_EXPR {
  
  /**
   * Private so the class is never instantiated.
   */
  private SIMPLE_CLASS_EXPR(){

  }


	
	/**
	 * The stored table name.
	 */
	public static final String TABLE = "Simple_Class_Expr";
	
	/**
	* The name of the column SIMPLE_EXPR_ID in the table.
	*/
	public static final String SIMPLE_EXPR_ID = "SIMPLE_EXPR_ID";

    /**
	* The index position of the column SIMPLE_EXPR_ID in the table.
	*/
	public static final int SIMPLE_EXPR_ID_IDX = 1;

	/**
	* The name of the column STRING_CONSTANT in the table.
	*/
	public static final String STRING_CONSTANT = "STRING_CONSTANT";

    /**
	* The index position of the column STRING_CONSTANT in the table.
	*/
	public static final int STRING_CONSTANT_IDX = 2;

	

}
