package com.adventnet.workengine;

/**
 * Constants for the Str_Obj_Expr table. Its four columns take positions 1 to 4, with IS_HASHMAP
 * last at 4.
 */
public final class STR_OBJ_EXPR {

  /**
   * Private so the class cannot be instantiated.
   */
  private STR_OBJ_EXPR(){

  }
	
	/**
	 * The stored table name; it must match the schema exactly.
	 */
	public static final String TABLE = "Str_Obj_Expr";
	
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
	* The name of the column ATTRIBUTE_NAME in the table.
	*/
	public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";

    /**
	* The index position of the column ATTRIBUTE_NAME in the table.
	*/
	public static final int ATTRIBUTE_NAME_IDX = 3;

	/**
	* The name of the column IS_HASHMAP in the table.
	*/
	public static final String IS_HASHMAP = "IS_HASHMAP";

    /**
	* The index position of the column IS_HASHMAP in the table.
	*/
	public static final int IS_HASHMAP_IDX = 4;

	

	

}
