package com.adventnet.workengine;

/**
 * Constants naming the Rename_Operator table and its columns, so callers refer to them by symbol.
 * Each column's position is fixed by its _IDX value, starting at 1.
 */
public final class RENAME_OPERATOR {

  /**
   * Private so the class is never instantiated; it holds only constants.
   */
  private RENAME_OPERATOR(){

  }

	
	/**
	 * The exact table name as stored; changing it breaks every lookup that uses it.
	 */
	public static final String TABLE = "Rename_Operator";
	
	/**
	* The name of the column VIEW_ID in the table.
	*/
	public static final String VIEW_ID = "VIEW_ID";

    /**
	* The index position of the column VIEW_ID in the table.
	*/
	public static final int VIEW_ID_IDX = 1;

	/**
	* The name of the column RELVAR_ID in the table.
	*/
	public static final String RELVAR_ID = "RELVAR_ID";

    /**
	* The index position of the column RELVAR_ID in the table.
	*/
	public static final int RELVAR_ID_IDX = 2;

	/**
	* The name of the column ATTRIBUTE_NAME in the table.
	*/
	public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";

    /**
	* The index position of the column ATTRIBUTE_NAME in the table.
	*/
	public static final int ATTRIBUTE_NAME_IDX = 3;

	/**
	* The name of the column ALIASED_NAME in the table.
	*/
	public static final String ALIASED_NAME = "ALIASED_NAME";

    /**
	* The index position of the column ALIASED_NAME in the table.
	*/
	public static final int ALIASED_NAME_IDX = 4;
}
