package com.adventnet.workengine;

 /** Class representing the table Udef_Char_Cls_Expr*/
public final class  UDEF_CHAR_CLS_EXPR 
{
/**  
* Stores the destination of the table
*/ 

      private UDEF_CHAR_CLS_EXPR(){}
   /**
    * Table name for Udef_Char_Cls_Expr. Its only listed column, CHAR_CLASS_EXPR_ID, is at index 1,
    * since the indexes here start at 1.
    */
   public static  final String TABLE = "Udef_Char_Cls_Expr";

/** 
* This constant holds the column name CHAR_CLASS_EXPR_ID
*/
   public static final String CHAR_CLASS_EXPR_ID = "CHAR_CLASS_EXPR_ID";
/**
* This constant holds the column index of CHAR_CLASS_EXPR_ID
*/
   public static final int CHAR_CLASS_EXPR_ID_IDX = 1;
}
