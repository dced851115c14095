package com.adventnet.workengine;

 /** Class representing the table Workflow_Unit*/
public final class  WORKFLOW_UNIT 
{
/**  
* Stores the destination of the table
*/ 

      private WORKFLOW_UNIT(){}
   /**
    * Table name for Workflow_Unit. Its only listed column, WORKFLOW_UNIT_ID, is at index 1.
    */
   public static  final String TABLE = "Workflow_Unit";

/** 
* This constant holds the column name WORKFLOW_UNIT_ID
*/
   public static final String WORKFLOW_UNIT_ID = "WORKFLOW_UNIT_ID";
/**
* This constant holds the column index of WORKFLOW_UNIT_ID
*/
   public static final int WORKFLOW_UNIT_ID_IDX = 1;
}
