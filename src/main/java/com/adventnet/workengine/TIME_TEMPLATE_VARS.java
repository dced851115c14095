package com.adventnet.workengine;

 /** Class representing the table Time_Template_Vars*/
public final class  TIME_TEMPLATE_VARS 
{
/**  
* Stores the destination of the table
*/ 

      private TIME_TEMPLATE_VARS(){}
   /**
    * Table name for Time_Template_Vars. The column indexes start at 1 and follow declared order:
    * TIME_EXPRESSION_ID 1, TEMPLATE_ID 2, VARIABLE_NAME 3, TIME_INDEX 4. Change a name string and
    * its index together with the table.
    */
   public static  final String TABLE = "Time_Template_Vars";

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
* This constant holds the column name TIME_INDEX
*/
   public static final String TIME_INDEX = "TIME_INDEX";
/**
* This constant holds the column index of TIME_INDEX
*/
   public static final int TIME_INDEX_IDX = 4;
}
