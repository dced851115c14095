/*
 * Constant holder for the Concat_Task_Template table name and its two column names, with their
 * 1-based positions.
 */
package com.adventnet.workengine;

public final class CONCAT_TASK_TEMPLATE
{
	/**
	 * Private constructor: no instances, only static constants.
	 */
	private CONCAT_TASK_TEMPLATE()	{}

	public static final String TABLE = "Concat_Task_Template";

	public static final String CONCAT_TASK_TEMPLATE_ID = "CONCAT_TASK_TEMPLATE_ID";				//No I18N
	public static final int    CONCAT_TASK_TEMPLATE_ID_IDX = 1;
	public static final String IS_SEQUENTIAL = "IS_SEQUENTIAL";					//No I18N
	public static final int    IS_SEQUENTIAL_IDX = 2;
}
