/*
 * Constants for the Custom_Bool_Expr table: its name, its two column names and their 1-based
 * positions.
 */
package com.adventnet.workengine;

public final class CUSTOM_BOOL_EXPR
{
	private CUSTOM_BOOL_EXPR()	{}

	public static final String TABLE = "Custom_Bool_Expr";

	/**
	 * Same column name and string that CR_DATAOBJ_TASK declares at position 4.
	 */
	public static final String BOOLEAN_EXPRESSION_ID = "BOOLEAN_EXPRESSION_ID";				//No I18N
	public static final int    BOOLEAN_EXPRESSION_ID_IDX = 1;
	public static final String CLASS_NAME = "CLASS_NAME";					//No I18N
	public static final int    CLASS_NAME_IDX = 2;
}
