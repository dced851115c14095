package com.adventnet.workengine;

 /** Class representing the table Udef_Class_Range*/
public final class  UDEF_CLASS_RANGE 
{
/**  
* Stores the destination of the table
*/ 

      private UDEF_CLASS_RANGE(){}
   /**
    * Table name for Udef_Class_Range. The indexes start at 1: CHAR_CLASS_EXPR_ID 1,
    * LEFT_CLASS_EXPR_ID 2, RIGHT_CLASS_EXPR_ID 3. Udef_Expr_Opr_Expr puts OPERATOR at 3 instead,
    * so RIGHT_CLASS_EXPR_ID has a different index in the two tables.
    */
   public static  final String TABLE = "Udef_Class_Range";

/** 
* This constant holds the column name CHAR_CLASS_EXPR_ID
*/
   public static final String CHAR_CLASS_EXPR_ID = "CHAR_CLASS_EXPR_ID";
/**
* This constant holds the column index of CHAR_CLASS_EXPR_ID
*/
   public static final int CHAR_CLASS_EXPR_ID_IDX = 1;
/** 
* This constant holds the column name LEFT_CLASS_EXPR_ID
*/
   public static final String LEFT_CLASS_EXPR_ID = "LEFT_CLASS_EXPR_ID";
/**
* This constant holds the column index of LEFT_CLASS_EXPR_ID
*/
   public static final int LEFT_CLASS_EXPR_ID_IDX = 2;
/** 
* This constant holds the column name RIGHT_CLASS_EXPR_ID
*/
   public static final String RIGHT_CLASS_EXPR_ID = "RIGHT_CLASS_EXPR_ID";
/**
* This constant holds the column index of RIGHT_CLASS_EXPR_ID
*/
   public static final int RIGHT_CLASS_EXPR_ID_IDX = 3;
}
