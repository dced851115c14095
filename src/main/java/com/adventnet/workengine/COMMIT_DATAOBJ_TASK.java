/*
 * Holds the Commit_DataObj_Task table name and its three column names, each paired with a 1-based
 * position constant, all read statically through the class.
 */
package com.adventnet.workengine;

public final class COMMIT_DATAOBJ_TASK
{
	/**
	 * Private constructor keeps the class from being instantiated, since it only carries
	 * constants.
	 */
	private COMMIT_DATAOBJ_TASK()	{}

	public static final String TABLE = "Commit_DataObj_Task";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";			//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	public static final String TEMPLATE_ID = "TEMPLATE_ID";					//No I18N
	public static final int    TEMPLATE_ID_IDX = 2;
	public static final String VARIABLE_NAME = "VARIABLE_NAME";				//No I18N
	public static final int    VARIABLE_NAME_IDX = 3;
}
