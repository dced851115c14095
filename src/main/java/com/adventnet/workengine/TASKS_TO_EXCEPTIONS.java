package com.adventnet.workengine;

/**
 * Constants for the Tasks_To_Exceptions table. Its three columns take positions 1 to 3, and each
 * _IDX must stay in step with its column.
 */
public final class TASKS_TO_EXCEPTIONS {

  /**
   * Private so the class is never instantiated.
   */
  private TASKS_TO_EXCEPTIONS(){

  }

	
	/**
	 * The stored table name, exact as in the schema.
	 */
	public static final String TABLE = "Tasks_To_Exceptions";
	
	/**
	* The name of the column TASK_TEMPLATE_ID in the table.
	*/
	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";

    
    /**
	* The index position of the column TASK_TEMPLATE_ID in the table.
	*/
	public static final int TASK_TEMPLATE_ID_IDX = 1;

	/**
	* The name of the column EXPN_MSG_TEMPLATE_ID in the table.
	*/
	public static final String EXPN_MSG_TEMPLATE_ID = "EXPN_MSG_TEMPLATE_ID";

    
    /**
	* The index position of the column EXPN_MSG_TEMPLATE_ID in the table.
	*/
	public static final int EXPN_MSG_TEMPLATE_ID_IDX = 2;

	/**
	* The name of the column USE_TASK_DATA in the table.
	*/
	public static final String USE_TASK_DATA = "USE_TASK_DATA";

    
    /**
	* The index position of the column USE_TASK_DATA in the table.
	*/
	public static final int USE_TASK_DATA_IDX = 3;

	

	
}
