package com.adventnet.workengine;

 /** Class representing the table Udef_Char_Cls_Const*/
public final class  UDEF_CHAR_CLS_CONST 
{
/**  
* Stores the destination of the table
*/ 

      private UDEF_CHAR_CLS_CONST(){}
   /**
    * Table name for Udef_Char_Cls_Const. The indexes start at 1: CHAR_CLASS_EXPR_ID is 1 and
    * CHAR_CLASS_CONSTANT is 2. The strings must match the stored table and column names exactly.
    */
   public static  final String TABLE = "Udef_Char_Cls_Const";

/** 
* This constant holds the column name CHAR_CLASS_EXPR_ID
*/
   public static final String CHAR_CLASS_EXPR_ID = "CHAR_CLASS_EXPR_ID";
/**
* This constant holds the column index of CHAR_CLASS_EXPR_ID
*/
   public static final int CHAR_CLASS_EXPR_ID_IDX = 1;
/** 
* This constant holds the column name CHAR_CLASS_CONSTANT
*/
   public static final String CHAR_CLASS_CONSTANT = "CHAR_CLASS_CONSTANT";
/**
* This constant holds the column index of CHAR_CLASS_CONSTANT
*/
   public static final int CHAR_CLASS_CONSTANT_IDX = 2;
}
