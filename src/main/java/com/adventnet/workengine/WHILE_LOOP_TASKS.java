package com.adventnet.workengine;

 /** Class representing the table While_Loop_Tasks*/
public final class  WHILE_LOOP_TASKS 
{
/**  
* Stores the destination of the table
*/ 

      private WHILE_LOOP_TASKS(){}
   /**
    * Table name for While_Loop_Tasks. The indexes run 1 to 4 in declared order:
    * WHILE_TASK_TEMPLATE_ID, STATEMENT_ID, BOOLEAN_EXPRESSION_ID, CHECK_CONDITION_FIRST. Code that
    * reads rows by position depends on this order, so renumber the later constants when a column
    * is added.
    */
   public static  final String TABLE = "While_Loop_Tasks";

/** 
* This constant holds the column name WHILE_TASK_TEMPLATE_ID
*/
   public static final String WHILE_TASK_TEMPLATE_ID = "WHILE_TASK_TEMPLATE_ID";
/**
* This constant holds the column index of WHILE_TASK_TEMPLATE_ID
*/
   public static final int WHILE_TASK_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name STATEMENT_ID
*/
   public static final String STATEMENT_ID = "STATEMENT_ID";
/**
* This constant holds the column index of STATEMENT_ID
*/
   public static final int STATEMENT_ID_IDX = 2;
/** 
* This constant holds the column name BOOLEAN_EXPRESSION_ID
*/
   public static final String BOOLEAN_EXPRESSION_ID = "BOOLEAN_EXPRESSION_ID";
/**
* This constant holds the column index of BOOLEAN_EXPRESSION_ID
*/
   public static final int BOOLEAN_EXPRESSION_ID_IDX = 3;
/** 
* This constant holds the column name CHECK_CONDITION_FIRST
*/
   public static final String CHECK_CONDITION_FIRST = "CHECK_CONDITION_FIRST";
/**
* This constant holds the column index of CHECK_CONDITION_FIRST
*/
   public static final int CHECK_CONDITION_FIRST_IDX = 4;
}
