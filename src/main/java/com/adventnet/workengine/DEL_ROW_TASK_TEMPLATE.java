/*
 * Holds the Del_Row_Task_Template table name and its two column names, with 1-based positions.
 */
package com.adventnet.workengine;

public final class DEL_ROW_TASK_TEMPLATE
{
	private DEL_ROW_TASK_TEMPLATE()	{}

	public static final String TABLE = "Del_Row_Task_Template";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";			//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	/**
	 * TABLE_NAME is at position 2 here, as in CR_ROW_TASK_TEMPLATE.
	 */
	public static final String TABLE_NAME = "TABLE_NAME";					//No I18N
	public static final int    TABLE_NAME_IDX = 2;
}
