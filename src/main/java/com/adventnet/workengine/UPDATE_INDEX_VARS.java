package com.adventnet.workengine;

 /** Class representing the table Update_Index_Vars*/
public final class  UPDATE_INDEX_VARS 
{
/**  
* Stores the destination of the table
*/ 

      private UPDATE_INDEX_VARS(){}
   /**
    * Table name for Update_Index_Vars. The column indexes start at 1 in declared order:
    * TASK_TEMPLATE_ID 1, VAR_INDEX 2, EXPRESSION_ID 3, SEQUENCE_NUMBER 4. Update them together
    * with the table definition.
    */
   public static  final String TABLE = "Update_Index_Vars";

/** 
* This constant holds the column name TASK_TEMPLATE_ID
*/
   public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
/**
* This constant holds the column index of TASK_TEMPLATE_ID
*/
   public static final int TASK_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name VAR_INDEX
*/
   public static final String VAR_INDEX = "VAR_INDEX";
/**
* This constant holds the column index of VAR_INDEX
*/
   public static final int VAR_INDEX_IDX = 2;
/** 
* This constant holds the column name EXPRESSION_ID
*/
   public static final String EXPRESSION_ID = "EXPRESSION_ID";
/**
* This constant holds the column index of EXPRESSION_ID
*/
   public static final int EXPRESSION_ID_IDX = 3;
/** 
* This constant holds the column name SEQUENCE_NUMBER
*/
   public static final String SEQUENCE_NUMBER = "SEQUENCE_NUMBER";
/**
* This constant holds the column index of SEQUENCE_NUMBER
*/
   public static final int SEQUENCE_NUMBER_IDX = 4;
}
