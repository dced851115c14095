package com.adventnet.workengine;

 /** Class representing the table Trans_Closure_Weight_Expr*/
public final class  TRANS_CLOSURE_WEIGHT_EXPR 
{
/**  
* Stores the destination of the table
*/ 

      private TRANS_CLOSURE_WEIGHT_EXPR(){}
   /**
    * Table name for Trans_Closure_Weight_Expr. It matches Trans_Closure_Weights except that column
    * 2 is WEIGHT_ATTRIBUTE_EXPID instead of WEIGHT_ATTRIBUTE. The indexes start at 1: VIEW_ID 1,
    * WEIGHT_ATTRIBUTE_EXPID 2, AGGREGATION_OPERATOR 3, ALIASED_OUTPUT_NAME 4.
    */
   public static  final String TABLE = "Trans_Closure_Weight_Expr";

/** 
* This constant holds the column name VIEW_ID
*/
   public static final String VIEW_ID = "VIEW_ID";
/**
* This constant holds the column index of VIEW_ID
*/
   public static final int VIEW_ID_IDX = 1;
/** 
* This constant holds the column name WEIGHT_ATTRIBUTE_EXPID
*/
   public static final String WEIGHT_ATTRIBUTE_EXPID = "WEIGHT_ATTRIBUTE_EXPID";
/**
* This constant holds the column index of WEIGHT_ATTRIBUTE_EXPID
*/
   public static final int WEIGHT_ATTRIBUTE_EXPID_IDX = 2;
/** 
* This constant holds the column name AGGREGATION_OPERATOR
*/
   public static final String AGGREGATION_OPERATOR = "AGGREGATION_OPERATOR";
/**
* This constant holds the column index of AGGREGATION_OPERATOR
*/
   public static final int AGGREGATION_OPERATOR_IDX = 3;
/** 
* This constant holds the column name ALIASED_OUTPUT_NAME
*/
   public static final String ALIASED_OUTPUT_NAME = "ALIASED_OUTPUT_NAME";
/**
* This constant holds the column index of ALIASED_OUTPUT_NAME
*/
   public static final int ALIASED_OUTPUT_NAME_IDX = 4;
}
