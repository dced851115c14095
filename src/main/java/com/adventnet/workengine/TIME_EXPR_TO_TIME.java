package com.adventnet.workengine;

 /** Class representing the table Time_Expr_To_Time*/
public final class  TIME_EXPR_TO_TIME 
{
/**  
* Stores the destination of the table
*/ 

      private TIME_EXPR_TO_TIME(){}
   /**
    * Table name for Time_Expr_To_Time. The column indexes start at 1: TIME_EXPRESSION_ID is 1 and
    * EXPRESSION_ID is 2. They must match the table's real column order.
    */
   public static  final String TABLE = "Time_Expr_To_Time";

/** 
* This constant holds the column name TIME_EXPRESSION_ID
*/
   public static final String TIME_EXPRESSION_ID = "TIME_EXPRESSION_ID";
/**
* This constant holds the column index of TIME_EXPRESSION_ID
*/
   public static final int TIME_EXPRESSION_ID_IDX = 1;
/** 
* This constant holds the column name EXPRESSION_ID
*/
   public static final String EXPRESSION_ID = "EXPRESSION_ID";
/**
* This constant holds the column index of EXPRESSION_ID
*/
   public static final int EXPRESSION_ID_IDX = 2;
}
