/*
 * Declares the Email_CC_Address table name and its two column names, with positions counted from
 * 1.
 */
package com.adventnet.workengine;

public final class EMAIL_CC_ADDRESS
{
	private EMAIL_CC_ADDRESS()	{}

	public static final String TABLE = "Email_CC_Address";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";				//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	/**
	 * Same slot, 2, that TO_ADDRESS_EXPR_ID takes in EMAIL_TO_ADDRESS.
	 */
	public static final String CC_ADDRESS_EXPR_ID = "CC_ADDRESS_EXPR_ID";			//No I18N
	public static final int    CC_ADDRESS_EXPR_ID_IDX = 2;
}
