package com.adventnet.workengine;

/**
 * Constants for the Task_Instances table. It has seven columns at positions 1 to 7 in declaration
 * order. The three time columns sit at 3, 4 and 5, TIME_OUT at 6 and TASK_STATE at 7.
 */
public final class TASK_INSTANCES {

  /**
   * Private so this constants holder is never instantiated.
   */
  private TASK_INSTANCES(){

  }

	
	/**
	 * The stored table name; every reference to this table depends on this exact string.
	 */
	public static final String TABLE = "Task_Instances";
	
	/**
	* The name of the column TASK_INSTANCE_ID in the table.
	*/
	public static final String TASK_INSTANCE_ID = "TASK_INSTANCE_ID";

    
    /**
	* The index position of the column TASK_INSTANCE_ID in the table.
	*/
	public static final int TASK_INSTANCE_ID_IDX = 1;

	/**
	* The name of the column WF_INSTANCE_ID in the table.
	*/
	public static final String WF_INSTANCE_ID = "WF_INSTANCE_ID";

    
    /**
	* The index position of the column WF_INSTANCE_ID in the table.
	*/
	public static final int WF_INSTANCE_ID_IDX = 2;

	/**
	* The name of the column CREATION_TIME in the table.
	*/
	public static final String CREATION_TIME = "CREATION_TIME";

    
    /**
	* The index position of the column CREATION_TIME in the table.
	*/
	public static final int CREATION_TIME_IDX = 3;

	/**
	* The name of the column START_TIME in the table.
	*/
	public static final String START_TIME = "START_TIME";

    
    /**
	* The index position of the column START_TIME in the table.
	*/
	public static final int START_TIME_IDX = 4;

	/**
	* The name of the column FINISH_TIME in the table.
	*/
	public static final String FINISH_TIME = "FINISH_TIME";

    
    /**
	* The index position of the column FINISH_TIME in the table.
	*/
	public static final int FINISH_TIME_IDX = 5;

	/**
	* The name of the column TIME_OUT in the table.
	*/
	public static final String TIME_OUT = "TIME_OUT";

    
    /**
	* The index position of the column TIME_OUT in the table.
	*/
	public static final int TIME_OUT_IDX = 6;

	/**
	* The name of the column TASK_STATE in the table.
	*/
	public static final String TASK_STATE = "TASK_STATE";

    
    /**
	* The index position of the column TASK_STATE in the table.
	*/
	public static final int TASK_STATE_IDX = 7;
}
