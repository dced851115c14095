package com.adventnet.workengine;

 /** Class representing the table WorkFlow_Type*/
public final class  WORKFLOW_TYPE 
{
/**  
* Stores the destination of the table
*/ 

      private WORKFLOW_TYPE(){}
   /**
    * Table name for WorkFlow_Type, spelled with a capital F unlike Workflow_Task. The indexes
    * start at 1: WORKFLOW_TEMPLATE_ID 1, TYPE 2.
    */
   public static  final String TABLE = "WorkFlow_Type";

/** 
* This constant holds the column name WORKFLOW_TEMPLATE_ID
*/
   public static final String WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID";
/**
* This constant holds the column index of WORKFLOW_TEMPLATE_ID
*/
   public static final int WORKFLOW_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name TYPE
*/
   public static final String TYPE = "TYPE";
/**
* This constant holds the column index of TYPE
*/
   public static final int TYPE_IDX = 2;
}
