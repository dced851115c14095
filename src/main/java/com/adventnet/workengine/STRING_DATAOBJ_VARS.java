package com.adventnet.workengine;

/**
 * Constants for the String_DataObj_Vars table. It has six columns at positions 1 to 6. TABLE_NAME
 * and TABLE_ARRAY_INDEX are column names here, not the TABLE constant, so they should not be
 * confused with it.
 */
public final class STRING_DATAOBJ_VARS {

  /**
   * Private so the class cannot be instantiated.
   */
  private STRING_DATAOBJ_VARS(){

  }


        	
	/**
	 * The stored table name; it differs from the TABLE_NAME column constant below.
	 */
	public static final String TABLE = "String_DataObj_Vars";
	
	/**
	* The name of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final String STRING_EXPRESSION_ID = "STRING_EXPRESSION_ID";

    
    /**
	* The index position of the column STRING_EXPRESSION_ID in the table.
	*/
	public static final int STRING_EXPRESSION_ID_IDX = 1;

	/**
	* The name of the column TEMPLATE_ID in the table.
	*/
	public static final String TEMPLATE_ID = "TEMPLATE_ID";

    
    /**
	* The index position of the column TEMPLATE_ID in the table.
	*/
	public static final int TEMPLATE_ID_IDX = 2;

	/**
	* The name of the column VARIABLE_NAME in the table.
	*/
	public static final String VARIABLE_NAME = "VARIABLE_NAME";

    
    /**
	* The index position of the column VARIABLE_NAME in the table.
	*/
	public static final int VARIABLE_NAME_IDX = 3;

	/**
	* The name of the column TABLE_NAME in the table.
	*/
	public static final String TABLE_NAME = "TABLE_NAME";

    
    /**
	* The index position of the column TABLE_NAME in the table.
	*/
	public static final int TABLE_NAME_IDX = 4;

	/**
	* The name of the column TABLE_ARRAY_INDEX in the table.
	*/
	public static final String TABLE_ARRAY_INDEX = "TABLE_ARRAY_INDEX";

    
    /**
	* The index position of the column TABLE_ARRAY_INDEX in the table.
	*/
	public static final int TABLE_ARRAY_INDEX_IDX = 5;

	/**
	* The name of the column COLUMN_NAME in the table.
	*/
	public static final String COLUMN_NAME = "COLUMN_NAME";

    
    /**
	* The index position of the column COLUMN_NAME in the table.
	*/
	public static final int COLUMN_NAME_IDX = 6;
}
