package com.adventnet.workengine;

 /** Class representing the table User_Def_Char_Class*/
public final class  USER_DEF_CHAR_CLASS 
{
/**  
* Stores the destination of the table
*/ 

      private USER_DEF_CHAR_CLASS(){}
   /**
    * Table name for User_Def_Char_Class. Its only listed column, CHAR_CLASS_EXPR_ID, is at index
    * 1, since the indexes here start at 1.
    */
   public static  final String TABLE = "User_Def_Char_Class";

/** 
* This constant holds the column name CHAR_CLASS_EXPR_ID
*/
   public static final String CHAR_CLASS_EXPR_ID = "CHAR_CLASS_EXPR_ID";
/**
* This constant holds the column index of CHAR_CLASS_EXPR_ID
*/
   public static final int CHAR_CLASS_EXPR_ID_IDX = 1;
}
