package com.adventnet.workengine;

 /** Class representing the table Time_Operator_Delta*/
public final class  TIME_OPERATOR_DELTA 
{
/**  
* Stores the destination of the table
*/ 

      private TIME_OPERATOR_DELTA(){}
   /**
    * Table name for Time_Operator_Delta. The five column indexes run 1 to 5 in this order:
    * TIME_EXPRESSION_ID, BASE_TIME_EXPRESSION_ID, OPERATOR, DELTA_TIME, TIME_UNIT. Code that reads
    * a row by position relies on this order, so inserting a column shifts every later index and
    * needs each constant updated.
    */
   public static  final String TABLE = "Time_Operator_Delta";

/** 
* This constant holds the column name TIME_EXPRESSION_ID
*/
   public static final String TIME_EXPRESSION_ID = "TIME_EXPRESSION_ID";
/**
* This constant holds the column index of TIME_EXPRESSION_ID
*/
   public static final int TIME_EXPRESSION_ID_IDX = 1;
/** 
* This constant holds the column name BASE_TIME_EXPRESSION_ID
*/
   public static final String BASE_TIME_EXPRESSION_ID = "BASE_TIME_EXPRESSION_ID";
/**
* This constant holds the column index of BASE_TIME_EXPRESSION_ID
*/
   public static final int BASE_TIME_EXPRESSION_ID_IDX = 2;
/** 
* This constant holds the column name OPERATOR
*/
   public static final String OPERATOR = "OPERATOR";
/**
* This constant holds the column index of OPERATOR
*/
   public static final int OPERATOR_IDX = 3;
/** 
* This constant holds the column name DELTA_TIME
*/
   public static final String DELTA_TIME = "DELTA_TIME";
/**
* This constant holds the column index of DELTA_TIME
*/
   public static final int DELTA_TIME_IDX = 4;
/** 
* This constant holds the column name TIME_UNIT
*/
   public static final String TIME_UNIT = "TIME_UNIT";
/**
* This constant holds the column index of TIME_UNIT
*/
   public static final int TIME_UNIT_IDX = 5;
}
