package com.adventnet.workengine;

/**
 * Constants for the Str_Expr_Opr_Const table. Its four columns take positions 1 to 4, with
 * STRING_CONSTANT last at 4.
 */
public final class STR_EXPR_OPR_CONST {

  /**
   * Private so this constants holder is never instantiated.
   */
  private STR_EXPR_OPR_CONST(){

  }
	
	/**
	 * The stored table name; keep it identical to the schema.
	 */
	public static final String TABLE = "Str_Expr_Opr_Const";
	
	/**
	* The name of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final String STRING_EXPRESSION_ID = "STRING_EXPRESSION_ID";

    /**
	* The index position of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final int STRING_EXPRESSION_ID_IDX = 1;

	/**
	* The name of the column LEFT_EXPRESSION_ID in the table.
	*/
	public static final String LEFT_EXPRESSION_ID = "LEFT_EXPRESSION_ID";

    /**
	* The index position of the column LEFT_EXPRESSION_ID in the table.
	*/
	public static final int LEFT_EXPRESSION_ID_IDX = 2;

	/**
	* The name of the column OPERATOR in the table.
	*/
	public static final String OPERATOR = "OPERATOR";

    /**
	* The index position of the column OPERATOR in the table.
	*/
	public static final int OPERATOR_IDX = 3;

	/**
	* The name of the column STRING_CONSTANT in the table.
	*/
	public static final String STRING_CONSTANT = "STRING_CONSTANT";

    /**
	* The index position of the column STRING_CONSTANT in the table.
	*/
	public static final int STRING_CONSTANT_IDX = 4;

	

	

}
