package com.adventnet.workengine;

 /** Class representing the table Trans_Closure_Operator*/
public final class  TRANS_CLOSURE_OPERATOR 
{
/**  
* Stores the destination of the table
*/ 

      private TRANS_CLOSURE_OPERATOR(){}
   /**
    * Table name for Trans_Closure_Operator. The indexes start at 1: VIEW_ID is 1 and
    * INPUT_RELVAR_ID is 2. These positions must match the table definition.
    */
   public static  final String TABLE = "Trans_Closure_Operator";

/** 
* This constant holds the column name VIEW_ID
*/
   public static final String VIEW_ID = "VIEW_ID";
/**
* This constant holds the column index of VIEW_ID
*/
   public static final int VIEW_ID_IDX = 1;
/** 
* This constant holds the column name INPUT_RELVAR_ID
*/
   public static final String INPUT_RELVAR_ID = "INPUT_RELVAR_ID";
/**
* This constant holds the column index of INPUT_RELVAR_ID
*/
   public static final int INPUT_RELVAR_ID_IDX = 2;
}
