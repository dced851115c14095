package com.adventnet.workengine;

 /** Class representing the table Time_Variables*/
public final class  TIME_VARIABLES 
{
/**  
* Stores the destination of the table
*/ 

      private TIME_VARIABLES(){}
   /**
    * Table name for Time_Variables. The indexes start at 1 in column order: TIME_EXPRESSION_ID 1,
    * RELVAR_ID 2, ATTRIBUTE_NAME 3. They must stay consistent with the table layout.
    */
   public static  final String TABLE = "Time_Variables";

/** 
* This constant holds the column name TIME_EXPRESSION_ID
*/
   public static final String TIME_EXPRESSION_ID = "TIME_EXPRESSION_ID";
/**
* This constant holds the column index of TIME_EXPRESSION_ID
*/
   public static final int TIME_EXPRESSION_ID_IDX = 1;
/** 
* This constant holds the column name RELVAR_ID
*/
   public static final String RELVAR_ID = "RELVAR_ID";
/**
* This constant holds the column index of RELVAR_ID
*/
   public static final int RELVAR_ID_IDX = 2;
/** 
* This constant holds the column name ATTRIBUTE_NAME
*/
   public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
/**
* This constant holds the column index of ATTRIBUTE_NAME
*/
   public static final int ATTRIBUTE_NAME_IDX = 3;
}
