package com.adventnet.workengine;

 /** Class representing the table Udef_Expr_Opr_Expr*/
public final class  UDEF_EXPR_OPR_EXPR 
{
/**  
* Stores the destination of the table
*/ 

      private UDEF_EXPR_OPR_EXPR(){}
   /**
    * Table name for Udef_Expr_Opr_Expr. The indexes run 1 to 4: CHAR_CLASS_EXPR_ID,
    * LEFT_CLASS_EXPR_ID, OPERATOR, RIGHT_CLASS_EXPR_ID. RIGHT_CLASS_EXPR_ID is 4 here but 3 in
    * Udef_Class_Range, so do not share index constants between the two classes.
    */
   public static  final String TABLE = "Udef_Expr_Opr_Expr";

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
* This constant holds the column name OPERATOR
*/
   public static final String OPERATOR = "OPERATOR";
/**
* This constant holds the column index of OPERATOR
*/
   public static final int OPERATOR_IDX = 3;
/** 
* This constant holds the column name RIGHT_CLASS_EXPR_ID
*/
   public static final String RIGHT_CLASS_EXPR_ID = "RIGHT_CLASS_EXPR_ID";
/**
* This constant holds the column index of RIGHT_CLASS_EXPR_ID
*/
   public static final int RIGHT_CLASS_EXPR_ID_IDX = 4;
}
