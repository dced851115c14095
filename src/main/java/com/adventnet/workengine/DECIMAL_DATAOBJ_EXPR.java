/*
 * Constants for the Decimal_DataObj_Expr table: its name plus five column names, each paired with
 * a position counted from 1.
 */
package com.adventnet.workengine;

public final class DECIMAL_DATAOBJ_EXPR
{
	private DECIMAL_DATAOBJ_EXPR()	{}

	public static final String TABLE = "Decimal_DataObj_Expr";

	/**
	 * DECIMAL_EXPRESSION_ID sits at position 1 here, as it does in every Decimal_* class of this
	 * package, so the value 1 holds for each of them.
	 */
	public static final String DECIMAL_EXPRESSION_ID = "DECIMAL_EXPRESSION_ID";   //No I18N
	public static final int    DECIMAL_EXPRESSION_ID_IDX = 1;
	public static final String OBJECT_NAME = "OBJECT_NAME";             //No I18N
	public static final int    OBJECT_NAME_IDX = 2;
	public static final String TABLE_NAME = "TABLE_NAME";		    //No I18N
	public static final int    TABLE_NAME_IDX = 3;
	public static final String COLUMN_NAME = "COLUMN_NAME";             //No I18N
	public static final int    COLUMN_NAME_IDX = 4;
	public static final String IS_ORIGINAL = "IS_ORIGINAL";             //No I18N
	public static final int    IS_ORIGINAL_IDX = 5;
}
