package com.adventnet.workengine;

/**
 * Constants for the Replace_Reg_Expr_Str table. Its five column positions run from 1 to 5 in
 * declaration order, and every _IDX value must stay in step with the column it names.
 */
public final class REPLACE_REG_EXPR_STR {
  
  /**
   * Private so no instance is ever created; only the static constants are used.
   */
  private REPLACE_REG_EXPR_STR(){

  }


    	
	/**
	 * The table name as stored, in mixed case, unlike the upper-case column names.
	 */
	public static final String TABLE = "Replace_Reg_Expr_Str";
	
	/**
	* The name of the column STRING_EXPR_ID in the table.
	*/
	public static final String STRING_EXPR_ID = "STRING_EXPR_ID";

    
    /**
	* The index position of the column STRING_EXPR_ID in the table.
	*/
	public static final int STRING_EXPR_ID_IDX = 1;

	/**
	* The name of the column PATTERN_EXPR_ID in the table.
	*/
	public static final String PATTERN_EXPR_ID = "PATTERN_EXPR_ID";

    
    /**
	* The index position of the column PATTERN_EXPR_ID in the table.
	*/
	public static final int PATTERN_EXPR_ID_IDX = 2;

	/**
	* The name of the column OPERATOR in the table.
	*/
	public static final String OPERATOR = "OPERATOR";

    
    /**
	* The index position of the column OPERATOR in the table.
	*/
	public static final int OPERATOR_IDX = 3;

	/**
	* The name of the column CHAR_SEQUENCE_ID in the table.
	*/
	public static final String CHAR_SEQUENCE_ID = "CHAR_SEQUENCE_ID";

    
    /**
	* The index position of the column CHAR_SEQUENCE_ID in the table.
	*/
	public static final int CHAR_SEQUENCE_ID_IDX = 4;

	/**
	* The name of the column REPLACE_STRING_ID in the table.
	*/
	public static final String REPLACE_STRING_ID = "REPLACE_STRING_ID";

    
    /**
	* The index position of the column REPLACE_STRING_ID in the table.
	*/
	public static final int REPLACE_STRING_ID_IDX = 5;
}
