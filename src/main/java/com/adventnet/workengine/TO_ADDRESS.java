package com.adventnet.workengine;

 /** Class representing the table To_Address*/
public final class  TO_ADDRESS 
{
/**  
* Stores the destination of the table
*/ 

      private TO_ADDRESS(){}
   /**
    * Table name for To_Address. Note that the TO_ADDRESS column constant shares its name with this
    * class. Indexes start at 1: INPUT_ID 1, TO_ADDRESS 2.
    */
   public static  final String TABLE = "To_Address";

/** 
* This constant holds the column name INPUT_ID
*/
   public static final String INPUT_ID = "INPUT_ID";
/**
* This constant holds the column index of INPUT_ID
*/
   public static final int INPUT_ID_IDX = 1;
/** 
* This constant holds the column name TO_ADDRESS
*/
   public static final String TO_ADDRESS = "TO_ADDRESS";
/**
* This constant holds the column index of TO_ADDRESS
*/
   public static final int TO_ADDRESS_IDX = 2;
}
