/*
 * Constants naming the Cr_DataObj_Task table and its five columns; each *_IDX gives the 1-based
 * position of the column named just above it.
 */
package com.adventnet.workengine;

public final class CR_DATAOBJ_TASK
{
	private CR_DATAOBJ_TASK()	{}

	public static final String TABLE = "Cr_DataObj_Task";

	/**
	 * The first three names and positions match COMMIT_DATAOBJ_TASK exactly, and positions 4 and 5
	 * extend that same layout.
	 */
	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";	//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	public static final String TEMPLATE_ID = "TEMPLATE_ID"; 			//No I18N
	public static final int    TEMPLATE_ID_IDX = 2;
	public static final String VARIABLE_NAME = "VARIABLE_NAME";			//No I18N
	public static final int    VARIABLE_NAME_IDX = 3;
	public static final String BOOLEAN_EXPRESSION_ID = "BOOLEAN_EXPRESSION_ID";	//No I18N
	public static final int    BOOLEAN_EXPRESSION_ID_IDX = 4;
	public static final String IS_NEW = "IS_NEW";	//No I18N
	public static final int    IS_NEW_IDX = 5;
}
