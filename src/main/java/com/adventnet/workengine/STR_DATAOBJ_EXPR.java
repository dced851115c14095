package com.adventnet.workengine;

/**
 * Constants for the Str_DataObj_Expr table. Its five column positions run from 1 to 5, ending with
 * IS_ORIGINAL at 5. TABLE_NAME is a column here, separate from the TABLE constant.
 */
public final class STR_DATAOBJ_EXPR {

  /**
   * Private so no instance is created.
   */
  private STR_DATAOBJ_EXPR(){

  }
	
	/**
	 * The stored table name; it is not the value of the TABLE_NAME column.
	 */
	public static final String TABLE = "Str_DataObj_Expr";
	
	/**
	* The name of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final String STRING_EXPRESSION_ID = "STRING_EXPRESSION_ID";

    /**
	* The index position of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final int STRING_EXPRESSION_ID_IDX = 1;

	/**
	* The name of the column OBJECT_NAME in the table.
	*/
	public static final String OBJECT_NAME = "OBJECT_NAME";

    /**
	* The index position of the column OBJECT_NAME in the table.
	*/
	public static final int OBJECT_NAME_IDX = 2;

	/**
	* The name of the column TABLE_NAME in the table.
	*/
	public static final String TABLE_NAME = "TABLE_NAME";

    /**
	* The index position of the column TABLE_NAME in the table.
	*/
	public static final int TABLE_NAME_IDX = 3;

	/**
	* The name of the column COLUMN_NAME in the table.
	*/
	public static final String COLUMN_NAME = "COLUMN_NAME";

    /**
	* The index position of the column COLUMN_NAME in the table.
	*/
	public static final int COLUMN_NAME_IDX = 4;

	/**
	* The name of the column IS_ORIGINAL in the table.
	*/
	public static final String IS_ORIGINAL = "IS_ORIGINAL";

    /**
	* The index position of the column IS_ORIGINAL in the table.
	*/
	public static final int IS_ORIGINAL_IDX = 5;

	

	

}
