package com.adventnet.workengine;

 /** Class representing the table Upd_DataObj_Var_Task*/
public final class  UPD_DATAOBJ_VAR_TASK 
{
/**  
* Stores the destination of the table
*/ 

      private UPD_DATAOBJ_VAR_TASK(){}
   /**
    * Table name for Upd_DataObj_Var_Task. The indexes run 1 to 4 in order: TASK_TEMPLATE_ID,
    * DATAOBJ_VAR_COLUMN_ID, VALUE_EXPRESSION_ID, SEQUENCE_NUMBER. Any column inserted before
    * SEQUENCE_NUMBER shifts its index, so keep every constant in step with the table.
    */
   public static  final String TABLE = "Upd_DataObj_Var_Task";

/** 
* This constant holds the column name TASK_TEMPLATE_ID
*/
   public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
/**
* This constant holds the column index of TASK_TEMPLATE_ID
*/
   public static final int TASK_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name DATAOBJ_VAR_COLUMN_ID
*/
   public static final String DATAOBJ_VAR_COLUMN_ID = "DATAOBJ_VAR_COLUMN_ID";
/**
* This constant holds the column index of DATAOBJ_VAR_COLUMN_ID
*/
   public static final int DATAOBJ_VAR_COLUMN_ID_IDX = 2;
/** 
* This constant holds the column name VALUE_EXPRESSION_ID
*/
   public static final String VALUE_EXPRESSION_ID = "VALUE_EXPRESSION_ID";
/**
* This constant holds the column index of VALUE_EXPRESSION_ID
*/
   public static final int VALUE_EXPRESSION_ID_IDX = 3;
/** 
* This constant holds the column name SEQUENCE_NUMBER
*/
   public static final String SEQUENCE_NUMBER = "SEQUENCE_NUMBER";
/**
* This constant holds the column index of SEQUENCE_NUMBER
*/
   public static final int SEQUENCE_NUMBER_IDX = 4;
}
