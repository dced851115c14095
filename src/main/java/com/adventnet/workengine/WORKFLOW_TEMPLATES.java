package com.adventnet.workengine;

 /** Class representing the table Workflow_Templates*/
public final class  WORKFLOW_TEMPLATES 
{
/**  
* Stores the destination of the table
*/ 

      private WORKFLOW_TEMPLATES(){}
   /**
    * Table name for Workflow_Templates. The column indexes start at 1 in declared order:
    * WORKFLOW_TEMPLATE_ID 1, HUMAN_IN_THE_LOOP 2, PRINT_FLAG 3, ADMIN_STATUS 4. Renumber the later
    * constants if the columns change.
    */
   public static  final String TABLE = "Workflow_Templates";

/** 
* This constant holds the column name WORKFLOW_TEMPLATE_ID
*/
   public static final String WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID";
/**
* This constant holds the column index of WORKFLOW_TEMPLATE_ID
*/
   public static final int WORKFLOW_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name HUMAN_IN_THE_LOOP
*/
   public static final String HUMAN_IN_THE_LOOP = "HUMAN_IN_THE_LOOP";
/**
* This constant holds the column index of HUMAN_IN_THE_LOOP
*/
   public static final int HUMAN_IN_THE_LOOP_IDX = 2;
/** 
* This constant holds the column name PRINT_FLAG
*/
   public static final String PRINT_FLAG = "PRINT_FLAG";
/**
* This constant holds the column index of PRINT_FLAG
*/
   public static final int PRINT_FLAG_IDX = 3;
/** 
* This constant holds the column name ADMIN_STATUS
*/
   public static final String ADMIN_STATUS = "ADMIN_STATUS";
/**
* This constant holds the column index of ADMIN_STATUS
*/
   public static final int ADMIN_STATUS_IDX = 4;
}
