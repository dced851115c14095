/*
 * Holds the Expressions table name and its two column names, EXPRESSION_ID at position 1 and NAME
 * at 2.
 */
package com.adventnet.workengine;

public final class EXPRESSIONS
{
	private EXPRESSIONS()	{}

	public static final String TABLE = "Expressions";

	public static final String EXPRESSION_ID = "EXPRESSION_ID";				//No I18N
	public static final int    EXPRESSION_ID_IDX = 1;
	public static final String NAME = "NAME";				//No I18N
	public static final int    NAME_IDX = 2;
}
