package com.adventnet.workengine;

 /** Class representing the table Trans_Closure_Attributes*/
public final class  TRANS_CLOSURE_ATTRIBUTES 
{
/**  
* Stores the destination of the table
*/ 

      private TRANS_CLOSURE_ATTRIBUTES(){}
   /**
    * Table name for Trans_Closure_Attributes. The column indexes start at 1 and follow declared
    * order: VIEW_ID 1, SOURCE_ATTRIBUTE 2, DESTINATION_ATTRIBUTE 3. Renumber the later constants
    * if the columns change.
    */
   public static  final String TABLE = "Trans_Closure_Attributes";

/** 
* This constant holds the column name VIEW_ID
*/
   public static final String VIEW_ID = "VIEW_ID";
/**
* This constant holds the column index of VIEW_ID
*/
   public static final int VIEW_ID_IDX = 1;
/** 
* This constant holds the column name SOURCE_ATTRIBUTE
*/
   public static final String SOURCE_ATTRIBUTE = "SOURCE_ATTRIBUTE";
/**
* This constant holds the column index of SOURCE_ATTRIBUTE
*/
   public static final int SOURCE_ATTRIBUTE_IDX = 2;
/** 
* This constant holds the column name DESTINATION_ATTRIBUTE
*/
   public static final String DESTINATION_ATTRIBUTE = "DESTINATION_ATTRIBUTE";
/**
* This constant holds the column index of DESTINATION_ATTRIBUTE
*/
   public static final int DESTINATION_ATTRIBUTE_IDX = 3;
}
