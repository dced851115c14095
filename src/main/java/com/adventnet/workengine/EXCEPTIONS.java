/*
 * Constants naming the Exceptions table and its six columns, each with a 1-based position in
 * declaration order.
 */
package com.adventnet.workengine;

public final class EXCEPTIONS
{
	/**
	 * Private constructor: the class only carries constants.
	 */
	private EXCEPTIONS()	{}

	public static final String TABLE = "Exceptions";

	public static final String WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID";		//No I18N
	public static final int    WORKFLOW_TEMPLATE_ID_IDX = 1;
	/**
	 * STATEMENT_ID is the same string CONCAT_TASK_LIST declares, at position 2 in both, while
	 * ERROR_ID matches ERROR_DATA's first column but sits at 3 here.
	 */
	public static final String STATEMENT_ID = "STATEMENT_ID";				//No I18N
	public static final int    STATEMENT_ID_IDX = 2;
	public static final String ERROR_ID = "ERROR_ID";					//No I18N
	public static final int    ERROR_ID_IDX = 3;
	public static final String TEMPLATE_ID = "TEMPLATE_ID";			//No I18N
	public static final int    TEMPLATE_ID_IDX = 4;
	public static final String EXIT_ON_EXCEPTION = "EXIT_ON_EXCEPTION";			//No I18N
	public static final int    EXIT_ON_EXCEPTION_IDX = 5;
	public static final String RETRY = "RETRY";				//No I18N
	public static final int    RETRY_IDX = 6;
}
