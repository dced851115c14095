/*
 * Declares the Email_To_Address table name and two column names, with their 1-based positions.
 */
package com.adventnet.workengine;

public final class EMAIL_TO_ADDRESS
{
	private EMAIL_TO_ADDRESS()	{}

	public static final String TABLE = "Email_To_Address";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";   //No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	/**
	 * Mirrors CC_ADDRESS_EXPR_ID in EMAIL_CC_ADDRESS: also at position 2, after TASK_TEMPLATE_ID.
	 */
	public static final String TO_ADDRESS_EXPR_ID = "TO_ADDRESS_EXPR_ID"; //No I18N
	public static final int    TO_ADDRESS_EXPR_ID_IDX = 2;
}
