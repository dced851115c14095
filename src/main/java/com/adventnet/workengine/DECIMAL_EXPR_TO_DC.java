/*
 * Holds the Decimal_Expr_To_Dc table name and its two column names, DECIMAL_EXPRESSION_ID at
 * position 1 and EXPRESSION_ID at 2.
 */
package com.adventnet.workengine;

public final class DECIMAL_EXPR_TO_DC
{
	private DECIMAL_EXPR_TO_DC()	{}

	public static final String TABLE = "Decimal_Expr_To_Dc";

	public static final String DECIMAL_EXPRESSION_ID = "DECIMAL_EXPRESSION_ID";	//No I18N
	public static final int    DECIMAL_EXPRESSION_ID_IDX = 1;
	public static final String EXPRESSION_ID = "EXPRESSION_ID";			//No I18N
	public static final int    EXPRESSION_ID_IDX = 2;
}
