package com.adventnet.workengine;

 /** Class representing the table WorkEngine_Config*/
public final class  WORKENGINE_CONFIG 
{
/**  
* Stores the destination of the table
*/ 

      private WORKENGINE_CONFIG(){}
   /**
    * Table name for WorkEngine_Config. The indexes start at 1: MODULE_ID 1, MODULE_NAME 2,
    * IS_POINTER_CHASING_ENABLED 3. The mixed-case table name must be copied exactly.
    */
   public static  final String TABLE = "WorkEngine_Config";

/** 
* This constant holds the column name MODULE_ID
*/
   public static final String MODULE_ID = "MODULE_ID";
/**
* This constant holds the column index of MODULE_ID
*/
   public static final int MODULE_ID_IDX = 1;
/** 
* This constant holds the column name MODULE_NAME
*/
   public static final String MODULE_NAME = "MODULE_NAME";
/**
* This constant holds the column index of MODULE_NAME
*/
   public static final int MODULE_NAME_IDX = 2;
/** 
* This constant holds the column name IS_POINTER_CHASING_ENABLED
*/
   public static final String IS_POINTER_CHASING_ENABLED = "IS_POINTER_CHASING_ENABLED";
/**
* This constant holds the column index of IS_POINTER_CHASING_ENABLED
*/
   public static final int IS_POINTER_CHASING_ENABLED_IDX = 3;
}
