/*
 * Holds the Group_Count table name and its two column names, with positions counted from 1.
 */
package com.adventnet.workengine;

public final class GROUP_COUNT
{
	private GROUP_COUNT()	{}

	public static final String TABLE = "Group_Count";

	public static final String PATTERN_EXPR_ID = "PATTERN_EXPR_ID";			//No I18N
	public static final int    PATTERN_EXPR_ID_IDX = 1;
	public static final String INTEGRAL_EXPR_ID = "INTEGRAL_EXPR_ID";			//No I18N
	public static final int    INTEGRAL_EXPR_ID_IDX = 2;
}
