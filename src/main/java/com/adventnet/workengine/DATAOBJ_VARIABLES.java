/*
 * Constant holder for the DataObj_Variables table name and its three column names, with positions
 * counted from 1.
 */
package com.adventnet.workengine;

public final class DATAOBJ_VARIABLES
{
	private DATAOBJ_VARIABLES()	{}

	public static final String TABLE = "DataObj_Variables";

	/**
	 * TEMPLATE_ID and VARIABLE_NAME carry the same strings as in DATAOBJ_VAR_TABLES, but at
	 * positions 1 and 2 here rather than 2 and 3.
	 */
	public static final String TEMPLATE_ID = "TEMPLATE_ID";					//No I18N
	public static final int    TEMPLATE_ID_IDX = 1;
	public static final String VARIABLE_NAME = "VARIABLE_NAME";				//No I18N
	public static final int    VARIABLE_NAME_IDX = 2;
	public static final String PERSONALITY_NAME = "PERSONALITY_NAME";		//No I18N
	public static final int    PERSONALITY_NAME_IDX = 3;
}
