package com.adventnet.workengine;

/**
 * Constants for the Task_Conf table, which has a single column at position 1.
 */
public final class TASK_CONF {

  /**
   * Private so no instance is made.
   */
  private TASK_CONF(){

  }


	
	public static final String TABLE = "Task_Conf";
	
	/**
	* The name of the column TASK_TEMPLATE_ID in the table.
	*/
	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";

    /**
	* The index position of the column TASK_TEMPLATE_ID in the table.
	*/
	public static final int TASK_TEMPLATE_ID_IDX = 1;

	

	

}
