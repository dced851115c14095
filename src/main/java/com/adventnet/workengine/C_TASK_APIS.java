/*
 * Declares the C_Task_Apis table name and its four column names, each with a 1-based position
 * constant.
 */
package com.adventnet.workengine;

public final class C_TASK_APIS
{
	private C_TASK_APIS()	{}

	public static final String TABLE = "C_Task_Apis";

	/**
	 * These static final Strings and ints are compile-time constants, so javac copies their values
	 * into calling classes, and a changed value needs those callers recompiled.
	 */
	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";			//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	public static final String C_LIBRARY_NAME = "C_LIBRARY_NAME";			//No I18N
	public static final int    C_LIBRARY_NAME_IDX = 2;
	public static final String C_API_NAME = "C_API_NAME";					//No I18N
	public static final int    C_API_NAME_IDX = 3;
	public static final String DESCRIPTION = "DESCRIPTION";					//No I18N
	public static final int    DESCRIPTION_IDX = 4;
}
