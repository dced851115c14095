/*
 * Constants naming the Email_Attachments table and its two columns, each with its 1-based
 * position.
 */
package com.adventnet.workengine;

public final class EMAIL_ATTACHMENTS
{
	private EMAIL_ATTACHMENTS()	{}

	public static final String TABLE = "Email_Attachments";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";   //No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	public static final String ATTACHMENT_ID = "ATTACHMENT_ID"; //No I18N
	public static final int    ATTACHMENT_ID_IDX = 2;
}
