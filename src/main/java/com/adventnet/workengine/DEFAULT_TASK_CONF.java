/*
 * Constants for the Default_Task_Conf table name and its three column names, each with a position
 * counted from 1.
 */
package com.adventnet.workengine;

public final class DEFAULT_TASK_CONF
{
	/**
	 * Private constructor: the class is never instantiated, only read statically.
	 */
	private DEFAULT_TASK_CONF()	{}

	public static final String TABLE = "Default_Task_Conf";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";			//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	public static final String CONSTANT_NAME = "CONSTANT_NAME";				//No I18N
	public static final int    CONSTANT_NAME_IDX = 2;
	public static final String CONSTANT_VALUE = "CONSTANT_VALUE";				//No I18N
	public static final int    CONSTANT_VALUE_IDX = 3;
}
