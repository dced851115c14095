package com.adventnet.workengine;

 /** Class representing the table Trans_Closure_Weights*/
public final class  TRANS_CLOSURE_WEIGHTS 
{
/**  
* Stores the destination of the table
*/ 

      private TRANS_CLOSURE_WEIGHTS(){}
   /**
    * Table name for Trans_Closure_Weights. The indexes run 1 to 4 in declared order: VIEW_ID,
    * WEIGHT_ATTRIBUTE, AGGREGATION_OPERATOR, ALIASED_OUTPUT_NAME. Trans_Closure_Weight_Expr uses
    * the same layout except for column 2, so keep the two classes aligned when editing either.
    */
   public static  final String TABLE = "Trans_Closure_Weights";

/** 
* This constant holds the column name VIEW_ID
*/
   public static final String VIEW_ID = "VIEW_ID";
/**
* This constant holds the column index of VIEW_ID
*/
   public static final int VIEW_ID_IDX = 1;
/** 
* This constant holds the column name WEIGHT_ATTRIBUTE
*/
   public static final String WEIGHT_ATTRIBUTE = "WEIGHT_ATTRIBUTE";
/**
* This constant holds the column index of WEIGHT_ATTRIBUTE
*/
   public static final int WEIGHT_ATTRIBUTE_IDX = 2;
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
