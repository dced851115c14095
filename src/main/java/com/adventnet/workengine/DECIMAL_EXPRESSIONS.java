/*
 * Single-column constant holder: the Decimal_Expressions table name and its one column at position
 * 1.
 */
package com.adventnet.workengine;

public final class DECIMAL_EXPRESSIONS
{
	private DECIMAL_EXPRESSIONS()	{}

	public static final String TABLE = "Decimal_Expressions";

	public static final String DECIMAL_EXPRESSION_ID = "DECIMAL_EXPRESSION_ID";				//No I18N
	public static final int    DECIMAL_EXPRESSION_ID_IDX = 1;
}
