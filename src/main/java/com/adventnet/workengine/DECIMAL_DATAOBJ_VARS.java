/*
 * Names the Decimal_DataObj_Vars table and its six columns, each with a 1-based position constant
 * in declaration order.
 */
package com.adventnet.workengine;

public final class DECIMAL_DATAOBJ_VARS
{
	private DECIMAL_DATAOBJ_VARS()	{}

	public static final String TABLE = "Decimal_DataObj_Vars";

	/**
	 * Positions 2 to 5 repeat the column names and positions of DATAOBJ_VAR_TABLES, and
	 * COLUMN_NAME at 6 is the same string DATAOBJ_VAR_COLUMNS uses at position 3.
	 */
	public static final String DECIMAL_EXPRESSION_ID = "DECIMAL_EXPRESSION_ID";	//No I18N
	public static final int    DECIMAL_EXPRESSION_ID_IDX = 1;
	public static final String TEMPLATE_ID = "TEMPLATE_ID";				//No I18N
	public static final int    TEMPLATE_ID_IDX = 2;
	public static final String VARIABLE_NAME = "VARIABLE_NAME";			//No I18N
	public static final int    VARIABLE_NAME_IDX = 3;
	public static final String TABLE_NAME = "TABLE_NAME";				//No I18N
	public static final int    TABLE_NAME_IDX = 4;
	public static final String TABLE_ARRAY_INDEX = "TABLE_ARRAY_INDEX";			//No I18N
	public static final int    TABLE_ARRAY_INDEX_IDX = 5;
	public static final String COLUMN_NAME = "COLUMN_NAME";				//No I18N
	public static final int    COLUMN_NAME_IDX = 6;
}
