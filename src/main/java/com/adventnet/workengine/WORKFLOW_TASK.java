package com.adventnet.workengine;

 /** Class representing the table Workflow_Task*/
public final class  WORKFLOW_TASK 
{
/**  
* Stores the destination of the table
*/ 

      private WORKFLOW_TASK(){}
   /**
    * Table name for Workflow_Task. The indexes start at 1: TASK_TEMPLATE_ID is 1 and
    * WORKFLOW_TEMPLATE_ID is 2. These positions must match the table.
    */
   public static  final String TABLE = "Workflow_Task";

/** 
* This constant holds the column name TASK_TEMPLATE_ID
*/
   public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
/**
* This constant holds the column index of TASK_TEMPLATE_ID
*/
   public static final int TASK_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name WORKFLOW_TEMPLATE_ID
*/
   public static final String WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID";
/**
* This constant holds the column index of WORKFLOW_TEMPLATE_ID
*/
   public static final int WORKFLOW_TEMPLATE_ID_IDX = 2;
}
