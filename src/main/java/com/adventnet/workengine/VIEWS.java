package com.adventnet.workengine;

 /** Class representing the table Views*/
public final class  VIEWS 
{
/**  
* Stores the destination of the table
*/ 

      private VIEWS(){}
   /**
    * Table name for Views. The column indexes start at 1 in declared order: VIEW_ID 1, VIEW_NAME
    * 2, DESCRIPTION 3, SQL_STRING 4. The names and positions must match the stored table exactly.
    */
   public static  final String TABLE = "Views";

/** 
* This constant holds the column name VIEW_ID
*/
   public static final String VIEW_ID = "VIEW_ID";
/**
* This constant holds the column index of VIEW_ID
*/
   public static final int VIEW_ID_IDX = 1;
/** 
* This constant holds the column name VIEW_NAME
*/
   public static final String VIEW_NAME = "VIEW_NAME";
/**
* This constant holds the column index of VIEW_NAME
*/
   public static final int VIEW_NAME_IDX = 2;
/** 
* This constant holds the column name DESCRIPTION
*/
   public static final String DESCRIPTION = "DESCRIPTION";
/**
* This constant holds the column index of DESCRIPTION
*/
   public static final int DESCRIPTION_IDX = 3;
/** 
* This constant holds the column name SQL_STRING
*/
   public static final String SQL_STRING = "SQL_STRING";
/**
* This constant holds the column index of SQL_STRING
*/
   public static final int SQL_STRING_IDX = 4;
}
