package com.adventnet.workengine;

 /** Class representing the table Workflow_Statements*/
public final class  WORKFLOW_STATEMENTS 
{
/**  
* Stores the destination of the table
*/ 

      private WORKFLOW_STATEMENTS(){}
   /**
    * Table name for Workflow_Statements. The indexes run 1 to 4 in order: WORKFLOW_TEMPLATE_ID,
    * STATEMENT_ID, WORKFLOW_UNIT_ID, NEXT_STATEMENT_ID. Reordering the columns changes each index,
    * so update all four constants together.
    */
   public static  final String TABLE = "Workflow_Statements";

/** 
* This constant holds the column name WORKFLOW_TEMPLATE_ID
*/
   public static final String WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID";
/**
* This constant holds the column index of WORKFLOW_TEMPLATE_ID
*/
   public static final int WORKFLOW_TEMPLATE_ID_IDX = 1;
/** 
* This constant holds the column name STATEMENT_ID
*/
   public static final String STATEMENT_ID = "STATEMENT_ID";
/**
* This constant holds the column index of STATEMENT_ID
*/
   public static final int STATEMENT_ID_IDX = 2;
/** 
* This constant holds the column name WORKFLOW_UNIT_ID
*/
   public static final String WORKFLOW_UNIT_ID = "WORKFLOW_UNIT_ID";
/**
* This constant holds the column index of WORKFLOW_UNIT_ID
*/
   public static final int WORKFLOW_UNIT_ID_IDX = 3;
/** 
* This constant holds the column name NEXT_STATEMENT_ID
*/
   public static final String NEXT_STATEMENT_ID = "NEXT_STATEMENT_ID";
/**
* This constant holds the column index of NEXT_STATEMENT_ID
*/
   public static final int NEXT_STATEMENT_ID_IDX = 4;
}
