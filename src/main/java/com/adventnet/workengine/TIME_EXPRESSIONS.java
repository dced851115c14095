package com.adventnet.workengine;

 /** Class representing the table Time_Expressions*/
public final class  TIME_EXPRESSIONS 
{
/**  
* Stores the destination of the table
*/ 

      private TIME_EXPRESSIONS(){}
   /**
    * Table name for Time_Expressions. Its only listed column, TIME_EXPRESSION_ID, sits at index 1,
    * since the index constants here start at 1.
    */
   public static  final String TABLE = "Time_Expressions";

/** 
* This constant holds the column name TIME_EXPRESSION_ID
*/
   public static final String TIME_EXPRESSION_ID = "TIME_EXPRESSION_ID";
/**
* This constant holds the column index of TIME_EXPRESSION_ID
*/
   public static final int TIME_EXPRESSION_ID_IDX = 1;
}
