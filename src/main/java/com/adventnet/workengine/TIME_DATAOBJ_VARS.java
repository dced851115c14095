package com.adventnet.workengine;

 /** Class representing the table Time_DataObj_Vars*/
public final class  TIME_DATAOBJ_VARS 
{
/**  
* Stores the destination of the table
*/ 

      private TIME_DATAOBJ_VARS(){}
   /**
    * Table name for Time_DataObj_Vars. The table name is mixed case while the column names are
    * upper case, so copy each string exactly as written. The column indexes run 1 to 6 in declared
    * order: TIME_EXPRESSION_ID, TEMPLATE_ID, VARIABLE_NAME, TABLE_NAME, TABLE_ARRAY_INDEX,
    * COLUMN_NAME. Adding or reordering a column means renumbering every later _IDX constant to
    * match.
    */
   public static  final String TABLE = "Time_DataObj_Vars";

/** 
* This constant holds the column name TIME_EXPRESSION_ID
*/
   public static final String TIME_EXPRESSION_ID = "TIME_EXPRESSION_ID";
/**
* This constant holds the column index of TIME_EXPRESSION_ID
*/
   public static final int TIME_EXPRESSION_ID_IDX = 1;
/** 
* This constant holds the column name TEMPLATE_ID
*/
   public static final String TEMPLATE_ID = "TEMPLATE_ID";
/**
* This constant holds the column index of TEMPLATE_ID
*/
   public static final int TEMPLATE_ID_IDX = 2;
/** 
* This constant holds the column name VARIABLE_NAME
*/
   public static final String VARIABLE_NAME = "VARIABLE_NAME";
/**
* This constant holds the column index of VARIABLE_NAME
*/
   public static final int VARIABLE_NAME_IDX = 3;
/** 
* This constant holds the column name TABLE_NAME
*/
   public static final String TABLE_NAME = "TABLE_NAME";
/**
* This constant holds the column index of TABLE_NAME
*/
   public static final int TABLE_NAME_IDX = 4;
/** 
* This constant holds the column name TABLE_ARRAY_INDEX
*/
   public static final String TABLE_ARRAY_INDEX = "TABLE_ARRAY_INDEX";
/**
* This constant holds the column index of TABLE_ARRAY_INDEX
*/
   public static final int TABLE_ARRAY_INDEX_IDX = 5;
/** 
* This constant holds the column name COLUMN_NAME
*/
   public static final String COLUMN_NAME = "COLUMN_NAME";
/**
* This constant holds the column index of COLUMN_NAME
*/
   public static final int COLUMN_NAME_IDX = 6;
}
