/*
 * Holds the Email_Message table name and three column names, each paired with a 1-based position.
 */
package com.adventnet.workengine;

public final class EMAIL_MESSAGE
{
	private EMAIL_MESSAGE()	{}

	public static final String TABLE = "Email_Message";

	/**
	 * Same string as EMAIL_TASK.MESSAGE_ID, which sits at position 4 there.
	 */
	public static final String MESSAGE_ID = "MESSAGE_ID";				//No I18N
	public static final int    MESSAGE_ID_IDX = 1;
	public static final String SUBJECT_EXPR_ID = "SUBJECT_EXPR_ID";			//No I18N
	public static final int    SUBJECT_EXPR_ID_IDX = 2;
	public static final String MESSAGE_EXPR_ID = "MESSAGE_EXPR_ID";			//No I18N
	public static final int    MESSAGE_EXPR_ID_IDX = 3;
}
