/*
 * Names the Email_Task table and its four columns, each with a position counted from 1 in
 * declaration order.
 */
package com.adventnet.workengine;

public final class EMAIL_TASK
{
	private EMAIL_TASK()	{}

	public static final String TABLE = "Email_Task";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";					//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	public static final String FROM_ADDRESS_EXPR_ID = "FROM_ADDRESS_EXPR_ID";				//No I18N
	public static final int    FROM_ADDRESS_EXPR_ID_IDX = 2;
	public static final String SERVER_ID = "SERVER_ID";					//No I18N
	public static final int    SERVER_ID_IDX = 3;
	/**
	 * Carries the same string as EMAIL_MESSAGE.MESSAGE_ID but at position 4 rather than 1, so the
	 * two index constants are not interchangeable.
	 */
	public static final String MESSAGE_ID = "MESSAGE_ID";	//No I18N
	public static final int    MESSAGE_ID_IDX = 4;
}
