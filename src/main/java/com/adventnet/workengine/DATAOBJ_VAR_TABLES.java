/*
 * Constants naming the DataObj_Var_Tables table and its five columns, with 1-based positions in
 * declaration order.
 */
package com.adventnet.workengine;

public final class DATAOBJ_VAR_TABLES
{
	private DATAOBJ_VAR_TABLES()	{}

	public static final String TABLE = "DataObj_Var_Tables";

	public static final String DATAOBJ_VAR_TABLE_ID = "DATAOBJ_VAR_TABLE_ID";				//No I18N
	public static final int    DATAOBJ_VAR_TABLE_ID_IDX = 1;
	public static final String TEMPLATE_ID = "TEMPLATE_ID";					//No I18N
	public static final int    TEMPLATE_ID_IDX = 2;
	public static final String VARIABLE_NAME = "VARIABLE_NAME";				//No I18N
	public static final int    VARIABLE_NAME_IDX = 3;
	public static final String TABLE_NAME = "TABLE_NAME";					//No I18N
	public static final int    TABLE_NAME_IDX = 4;
	/**
	 * DECIMAL_DATAOBJ_VARS declares the same TEMPLATE_ID, VARIABLE_NAME, TABLE_NAME and
	 * TABLE_ARRAY_INDEX strings at the same positions 2 to 5.
	 */
	public static final String TABLE_ARRAY_INDEX = "TABLE_ARRAY_INDEX";				//No I18N
	public static final int    TABLE_ARRAY_INDEX_IDX = 5;
}
