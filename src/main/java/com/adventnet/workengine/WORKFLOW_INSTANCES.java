package com.adventnet.workengine;

 /** Class representing the table Workflow_Instances*/
public final class  WORKFLOW_INSTANCES 
{
/**  
* Stores the destination of the table
*/ 

      private WORKFLOW_INSTANCES(){}
   /**
    * Table name for Workflow_Instances. The column indexes start at 1 in declared order:
    * WF_INSTANCE_ID 1, OWNER_ID 2, CREATION_DATE 3, WORKFLOW_STATE 4. Keep them aligned with the
    * table definition.
    */
   public static  final String TABLE = "Workflow_Instances";

/** 
* This constant holds the column name WF_INSTANCE_ID
*/
   public static final String WF_INSTANCE_ID = "WF_INSTANCE_ID";
/**
* This constant holds the column index of WF_INSTANCE_ID
*/
   public static final int WF_INSTANCE_ID_IDX = 1;
/** 
* This constant holds the column name OWNER_ID
*/
   public static final String OWNER_ID = "OWNER_ID";
/**
* This constant holds the column index of OWNER_ID
*/
   public static final int OWNER_ID_IDX = 2;
/** 
* This constant holds the column name CREATION_DATE
*/
   public static final String CREATION_DATE = "CREATION_DATE";
/**
* This constant holds the column index of CREATION_DATE
*/
   public static final int CREATION_DATE_IDX = 3;
/** 
* This constant holds the column name WORKFLOW_STATE
*/
   public static final String WORKFLOW_STATE = "WORKFLOW_STATE";
/**
* This constant holds the column index of WORKFLOW_STATE
*/
   public static final int WORKFLOW_STATE_IDX = 4;
}
