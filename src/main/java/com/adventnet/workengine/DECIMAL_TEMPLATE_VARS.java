/*
 * Declares the Decimal_Template_Vars table name and four column names, each followed by its
 * position counted from 1.
 */
package com.adventnet.workengine;

public final class DECIMAL_TEMPLATE_VARS
{
	private DECIMAL_TEMPLATE_VARS()		{}

	public static final String TABLE = "Decimal_Template_Vars";

	public static final String DECIMAL_EXPRESSION_ID = "DECIMAL_EXPRESSION_ID";			//No I18N
	public static final int    DECIMAL_EXPRESSION_ID_IDX = 1;
	/**
	 * TEMPLATE_ID and VARIABLE_NAME share their strings and their positions, 2 and 3, with
	 * DECIMAL_DATAOBJ_VARS and DATAOBJ_VAR_TABLES.
	 */
	public static final String TEMPLATE_ID = "TEMPLATE_ID";				//No I18N
	public static final int    TEMPLATE_ID_IDX = 2;
	public static final String VARIABLE_NAME = "VARIABLE_NAME";				//No I18N
	public static final int    VARIABLE_NAME_IDX = 3;
	public static final String DECIMAL_INDEX = "DECIMAL_INDEX";				//No I18N
	public static final int    DECIMAL_INDEX_IDX = 4;
}
