package com.adventnet.workengine;

 /** Class representing the table Workflow_Template_Task*/
public final class  WORKFLOW_TEMPLATE_TASK 
{
/**  
* Stores the destination of the table
*/ 

      private WORKFLOW_TEMPLATE_TASK(){}
   /**
    * Table name for Workflow_Template_Task. The indexes start at 1: TASK_ID is 1 and TEMPLATE_ID
    * is 2. Both must match the stored table.
    */
   public static  final String TABLE = "Workflow_Template_Task";

/** 
* This constant holds the column name TASK_ID
*/
   public static final String TASK_ID = "TASK_ID";
/**
* This constant holds the column index of TASK_ID
*/
   public static final int TASK_ID_IDX = 1;
/** 
* This constant holds the column name TEMPLATE_ID
*/
   public static final String TEMPLATE_ID = "TEMPLATE_ID";
/**
* This constant holds the column index of TEMPLATE_ID
*/
   public static final int TEMPLATE_ID_IDX = 2;
}
