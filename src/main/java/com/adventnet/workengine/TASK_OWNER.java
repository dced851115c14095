package com.adventnet.workengine;

/**
 * Constants for the Task_Owner table. Its three columns take positions 1 to 3, with
 * ESCALATION_OWNER_ID at 3.
 */
public final class TASK_OWNER {

  /**
   * Private so the class cannot be instantiated.
   */
  private TASK_OWNER(){

  }


	
	/**
	 * The stored table name.
	 */
	public static final String TABLE = "Task_Owner";
	
	/**
	* The name of the column TASK_INSTANCE_ID in the table.
	*/
	public static final String TASK_INSTANCE_ID = "TASK_INSTANCE_ID";

    /**
	* The index position of the column TASK_INSTANCE_ID in the table.
	*/
	public static final int TASK_INSTANCE_ID_IDX = 1;

	/**
	* The name of the column OWNER_ID in the table.
	*/
	public static final String OWNER_ID = "OWNER_ID";

    /**
	* The index position of the column OWNER_ID in the table.
	*/
	public static final int OWNER_ID_IDX = 2;

	/**
	* The name of the column ESCALATION_OWNER_ID in the table.
	*/
	public static final String ESCALATION_OWNER_ID = "ESCALATION_OWNER_ID";

    /**
	* The index position of the column ESCALATION_OWNER_ID in the table.
	*/
	public static final int ESCALATION_OWNER_ID_IDX = 3;

	

	

}
