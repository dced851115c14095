/*
 * Constants naming the Ext_Task_Api_Loc table and its two columns, with their 1-based positions.
 */
package com.adventnet.workengine;

public final class EXT_TASK_API_LOC
{
	private EXT_TASK_API_LOC()	{}

	public static final String TABLE = "Ext_Task_Api_Loc";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";				//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	public static final String LOCATION_ID = "LOCATION_ID";				//No I18N
	public static final int    LOCATION_ID_IDX = 2;
}
