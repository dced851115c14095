package com.adventnet.workengine;

 /** Class representing the table Time_Constants*/
public final class  TIME_CONSTANTS 
{
/**  
* Stores the destination of the table
*/ 

      private TIME_CONSTANTS(){}
   /**
    * Table name used to look up Time_Constants. The column index constants below start at 1 and
    * follow column order, so TIME_EXPRESSION_ID is 1 and TIME_CONSTANT is 2. Keep them in step
    * with the table definition.
    */
   public static  final String TABLE = "Time_Constants";

/** 
* This constant holds the column name TIME_EXPRESSION_ID
*/
   public static final String TIME_EXPRESSION_ID = "TIME_EXPRESSION_ID";
/**
* This constant holds the column index of TIME_EXPRESSION_ID
*/
   public static final int TIME_EXPRESSION_ID_IDX = 1;
/** 
* This constant holds the column name TIME_CONSTANT
*/
   public static final String TIME_CONSTANT = "TIME_CONSTANT";
/**
* This constant holds the column index of TIME_CONSTANT
*/
   public static final int TIME_CONSTANT_IDX = 2;
}
