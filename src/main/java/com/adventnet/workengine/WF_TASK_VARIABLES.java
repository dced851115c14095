package com.adventnet.workengine;

 /** Class representing the table WF_Task_Variables*/
public final class  WF_TASK_VARIABLES 
{
/**  
* Stores the destination of the table
*/ 

      private WF_TASK_VARIABLES(){}
   /**
    * Table name for WF_Task_Variables, whose prefix case differs from the other tables in this
    * package. The indexes start at 1: TASK_TEMPLATE_ID 1, SEQUENCE_ID 2, EXPRESSION_ID 3.
    */
   public static  final String TABLE = "WF_Task_Variables";

/** 
* This constant holds the column name TASK_TEMPLATE_ID
*/
   public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
/**
* This constant holds the column index of TASK_TEMPLATE_ID
*/
   public static final int TASK_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name SEQUENCE_ID
*/
   public static final String SEQUENCE_ID = "SEQUENCE_ID";
/**
* This constant holds the column index of SEQUENCE_ID
*/
   public static final int SEQUENCE_ID_IDX = 2;
/** 
* This constant holds the column name EXPRESSION_ID
*/
   public static final String EXPRESSION_ID = "EXPRESSION_ID";
/**
* This constant holds the column index of EXPRESSION_ID
*/
   public static final int EXPRESSION_ID_IDX = 3;
}
