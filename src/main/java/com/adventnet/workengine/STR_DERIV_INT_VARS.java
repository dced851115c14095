package com.adventnet.workengine;

/**
 * Constants for the Str_Deriv_Int_Vars table. Its four columns take positions 1 to 4: the
 * expression id, the left id, the operator and the right id.
 */
public final class STR_DERIV_INT_VARS {

  /**
   * Private so the class cannot be instantiated.
   */
  private STR_DERIV_INT_VARS(){

  }

	
	/**
	 * The stored table name, matched exactly by callers.
	 */
	public static final String TABLE = "Str_Deriv_Int_Vars";
	
	/**
	* The name of the column INTEGRAL_EXPRESSION_ID in the table.
	*/
	public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";

    
    /**
	* The index position of the column INTEGRAL_EXPRESSION_ID in the table.
	*/
	public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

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
	* The name of the column RIGHT_EXPRESSION_ID in the table.
	*/
	public static final String RIGHT_EXPRESSION_ID = "RIGHT_EXPRESSION_ID";

    
    /**
	* The index position of the column RIGHT_EXPRESSION_ID in the table.
	*/
	public static final int RIGHT_EXPRESSION_ID_IDX = 4;
}
