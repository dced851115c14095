package com.adventnet.workengine;

/**
 * Constants for the Str_Const_Opr_Expr table. Its four columns take positions 1 to 4: the id, the
 * constant, the operator and the right expression id.
 */
public final class STR_CONST_OPR_EXPR {

  /**
   * Private so the class is never instantiated.
   */
  private STR_CONST_OPR_EXPR(){

  }

	
	/**
	 * The stored table name, which must match the schema exactly.
	 */
	public static final String TABLE = "Str_Const_Opr_Expr";
	
	/**
	* The name of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final String STRING_EXPRESSION_ID = "STRING_EXPRESSION_ID";

    
    /**
	* The index position of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final int STRING_EXPRESSION_ID_IDX = 1;

	/**
	* The name of the column STRING_CONSTANT in the table.
	*/
	public static final String STRING_CONSTANT = "STRING_CONSTANT";

    
    /**
	* The index position of the column STRING_CONSTANT in the table.
	*/
	public static final int STRING_CONSTANT_IDX = 2;

	/**
	* The name of the column OPERATOR in the table.
	*/
	public static final String OPERATOR = "OPERATOR";

    
    /**
	* The index position of the column OPERATOR in the table.
	*/
	public static final int OPERATOR_IDX = 3;

	/**
	* The name of the column RIGHT_EXPRESSION_ID in the table.
	*/
	public static final String RIGHT_EXPRESSION_ID = "RIGHT_EXPRESSION_ID";

    
    /**
	* The index position of the column RIGHT_EXPRESSION_ID in the table.
	*/
	public static final int RIGHT_EXPRESSION_ID_IDX = 4;
}
