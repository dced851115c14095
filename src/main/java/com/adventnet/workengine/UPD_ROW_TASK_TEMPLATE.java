package com.adventnet.workengine;

 /** Class representing the table Upd_Row_Task_Template*/
public final class  UPD_ROW_TASK_TEMPLATE 
{
/**  
* Stores the destination of the table
*/ 

      private UPD_ROW_TASK_TEMPLATE(){}
   /**
    * Table name for Upd_Row_Task_Template. The indexes run 1 to 5 in declared order:
    * TASK_TEMPLATE_ID, TABLE_NAME, ATTRIBUTE_NAME, EXPRESSION_ID, SEQUENCE_NUMBER. The TABLE_NAME
    * column constant is a separate string from this TABLE constant, so do not swap one for the
    * other.
    */
   public static  final String TABLE = "Upd_Row_Task_Template";

/** 
* This constant holds the column name TASK_TEMPLATE_ID
*/
   public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
/**
* This constant holds the column index of TASK_TEMPLATE_ID
*/
   public static final int TASK_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name TABLE_NAME
*/
   public static final String TABLE_NAME = "TABLE_NAME";
/**
* This constant holds the column index of TABLE_NAME
*/
   public static final int TABLE_NAME_IDX = 2;
/** 
* This constant holds the column name ATTRIBUTE_NAME
*/
   public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
/**
* This constant holds the column index of ATTRIBUTE_NAME
*/
   public static final int ATTRIBUTE_NAME_IDX = 3;
/** 
* This constant holds the column name EXPRESSION_ID
*/
   public static final String EXPRESSION_ID = "EXPRESSION_ID";
/**
* This constant holds the column index of EXPRESSION_ID
*/
   public static final int EXPRESSION_ID_IDX = 4;
/** 
* This constant holds the column name SEQUENCE_NUMBER
*/
   public static final String SEQUENCE_NUMBER = "SEQUENCE_NUMBER";
/**
* This constant holds the column index of SEQUENCE_NUMBER
*/
   public static final int SEQUENCE_NUMBER_IDX = 5;
}
