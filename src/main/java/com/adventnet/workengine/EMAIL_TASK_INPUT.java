/*
 * Constants for the Email_Task_Input table: its name and five column names, each with a 1-based
 * position.
 */
package com.adventnet.workengine;

public final class EMAIL_TASK_INPUT
{
	private EMAIL_TASK_INPUT()	{}

	public static final String TABLE = "Email_Task_Input";

	public static final String INPUT_ID = "INPUT_ID";				//No I18N
	public static final int    INPUT_ID_IDX = 1;
	public static final String FROM_ADDRESS = "FROM_ADDRESS";				//No I18N
	public static final int    FROM_ADDRESS_IDX = 2;
	public static final String SUBJECT = "SUBJECT";					//No I18N
	public static final int    SUBJECT_IDX = 3;
	public static final String MESSAGE = "MESSAGE";				//No I18N
	public static final int    MESSAGE_IDX = 4;
	/**
	 * The constant name and its value are both spelled MSGTYPE, without an underscore.
	 */
	public static final String MSGTYPE = "MSGTYPE";				//No I18N
	public static final int    MSGTYPE_IDX = 5;
}
