/*
 * Names the DataObj_Var_Columns table and its three columns, each paired with a 1-based position.
 */
package com.adventnet.workengine;

public final class DATAOBJ_VAR_COLUMNS
{
	private DATAOBJ_VAR_COLUMNS()	{}

	public static final String TABLE = "DataObj_Var_Columns";

	public static final String DATAOBJ_VAR_COLUMN_ID = "DATAOBJ_VAR_COLUMN_ID";		//No I18N
	public static final int    DATAOBJ_VAR_COLUMN_ID_IDX = 1;
	/**
	 * Same column name string that DATAOBJ_VAR_TABLES declares at position 1; here it sits at
	 * position 2.
	 */
	public static final String DATAOBJ_VAR_TABLE_ID = "DATAOBJ_VAR_TABLE_ID";		//No I18N
	public static final int    DATAOBJ_VAR_TABLE_ID_IDX = 2;
	public static final String COLUMN_NAME = "COLUMN_NAME";				//No I18N
	public static final int    COLUMN_NAME_IDX = 3;
}
