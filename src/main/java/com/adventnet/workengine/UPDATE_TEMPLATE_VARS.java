package com.adventnet.workengine;

 /** Class representing the table Update_Template_Vars*/
public final class  UPDATE_TEMPLATE_VARS 
{
/**  
* Stores the destination of the table
*/ 

      private UPDATE_TEMPLATE_VARS(){}
   /**
    * Table name for Update_Template_Vars. The indexes start at 1: TASK_TEMPLATE_ID 1,
    * VARIABLE_TEMPLATE_ID 2, VARIABLE_NAME 3. Reordering the columns requires renumbering these
    * constants.
    */
   public static  final String TABLE = "Update_Template_Vars";

/** 
* This constant holds the column name TASK_TEMPLATE_ID
*/
   public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
/**
* This constant holds the column index of TASK_TEMPLATE_ID
*/
   public static final int TASK_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name VARIABLE_TEMPLATE_ID
*/
   public static final String VARIABLE_TEMPLATE_ID = "VARIABLE_TEMPLATE_ID";
/**
* This constant holds the column index of VARIABLE_TEMPLATE_ID
*/
   public static final int VARIABLE_TEMPLATE_ID_IDX = 2;
/** 
* This constant holds the column name VARIABLE_NAME
*/
   public static final String VARIABLE_NAME = "VARIABLE_NAME";
/**
* This constant holds the column index of VARIABLE_NAME
*/
   public static final int VARIABLE_NAME_IDX = 3;
}
