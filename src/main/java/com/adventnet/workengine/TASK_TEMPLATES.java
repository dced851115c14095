package com.adventnet.workengine;

/**
 * Constants for the Task_Templates table. Its four columns take positions 1 to 4, ending with
 * HUMAN_TASK at 4.
 */
public final class TASK_TEMPLATES {

  /**
   * Private so no instance is made.
   */
  private TASK_TEMPLATES(){

  }

	
	/**
	 * The stored table name; keep it identical to the schema.
	 */
	public static final String TABLE = "Task_Templates";
	
	/**
	* The name of the column TASK_TEMPLATE_ID in the table.
	*/
	public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";

    
    /**
	* The index position of the column TASK_TEMPLATE_ID in the table.
	*/
	public static final int TASK_TEMPLATE_ID_IDX = 1;

	/**
	* The name of the column WORKFLOW_TEMPLATE_ID in the table.
	*/
	public static final String WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID";

    
    /**
	* The index position of the column WORKFLOW_TEMPLATE_ID in the table.
	*/
	public static final int WORKFLOW_TEMPLATE_ID_IDX = 2;

	/**
	* The name of the column TIMEOUT_RULE_ID in the table.
	*/
	public static final String TIMEOUT_RULE_ID = "TIMEOUT_RULE_ID";

    
    /**
	* The index position of the column TIMEOUT_RULE_ID in the table.
	*/
	public static final int TIMEOUT_RULE_ID_IDX = 3;

	/**
	* The name of the column HUMAN_TASK in the table.
	*/
	public static final String HUMAN_TASK = "HUMAN_TASK";

    
    /**
	* The index position of the column HUMAN_TASK in the table.
	*/
	public static final int HUMAN_TASK_IDX = 4;
}
