/*
 * Names the Concat_Task_List table and its three columns, each with a 1-based position that
 * follows declaration order.
 */
package com.adventnet.workengine;

public final class CONCAT_TASK_LIST
{
	private CONCAT_TASK_LIST()	{}

	public static final String TABLE = "Concat_Task_List";

	/**
	 * Same string as CONCAT_TASK_TEMPLATE.CONCAT_TASK_TEMPLATE_ID, and at the same position, 1, in
	 * both classes.
	 */
	public static final String CONCAT_TASK_TEMPLATE_ID = "CONCAT_TASK_TEMPLATE_ID";				//No I18N
	public static final int    CONCAT_TASK_TEMPLATE_ID_IDX = 1;
	public static final String STATEMENT_ID = "STATEMENT_ID";				//No I18N
	public static final int    STATEMENT_ID_IDX = 2;
	public static final String SEQUENCE_NUMBER = "SEQUENCE_NUMBER";			//No I18N
	public static final int    SEQUENCE_NUMBER_IDX = 3;
}
