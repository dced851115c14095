/*
 * Holds the Error_Data table name and its three column names, each paired with a position counted
 * from 1.
 */
package com.adventnet.workengine;

public final class ERROR_DATA
{
	private ERROR_DATA()	{}

	public static final String TABLE = "Error_Data";

	/**
	 * Same string that EXCEPTIONS uses at position 3.
	 */
	public static final String ERROR_ID = "ERROR_ID";				//No I18N
	public static final int    ERROR_ID_IDX = 1;
	public static final String ERROR_NAME = "ERROR_NAME";				//No I18N
	public static final int    ERROR_NAME_IDX = 2;
	public static final String ERROR_DESCR = "ERROR_DESCR";				//No I18N
	public static final int    ERROR_DESCR_IDX = 3;
}
