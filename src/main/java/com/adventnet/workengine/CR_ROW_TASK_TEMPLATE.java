/*
 * Fixed names for the Cr_Row_Task_Template table and its five columns, paired with 1-based
 * positions in declaration order.
 */
package com.adventnet.workengine;

public final class CR_ROW_TASK_TEMPLATE
{
	private CR_ROW_TASK_TEMPLATE()	{}

	public static final String TABLE = "Cr_Row_Task_Template";

	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";			//No I18N
	public static final int    TASK_TEMPLATE_ID_IDX = 1;
	public static final String TABLE_NAME = "TABLE_NAME";					//No I18N
	public static final int    TABLE_NAME_IDX = 2;
	public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";				//No I18N
	public static final int    ATTRIBUTE_NAME_IDX = 3;
	/**
	 * The EXPRESSION_ID string is the same one EXPRESSIONS declares, and SEQUENCE_NUMBER below
	 * matches the string in CONCAT_TASK_LIST.
	 */
	public static final String EXPRESSION_ID = "EXPRESSION_ID";				//No I18N
	public static final int    EXPRESSION_ID_IDX = 4;
	public static final String SEQUENCE_NUMBER = "SEQUENCE_NUMBER";				//No I18N
	public static final int    SEQUENCE_NUMBER_IDX = 5;
}
