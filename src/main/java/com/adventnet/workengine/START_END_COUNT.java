package com.adventnet.workengine;

/**
 * Constants for the Start_End_Count table. Its four columns sit at positions 1 to 4 in declaration
 * order, so a new column takes index 5.
 */
public final class START_END_COUNT {

  /**
   * Private so no instance is created.
   */
  private START_END_COUNT(){

  }

	
	/**
	 * The stored table name; it must match the schema exactly.
	 */
	public static final String TABLE = "Start_End_Count";
	
	/**
	* The name of the column INTEGRAL_EXPR_ID in the table.
	*/
	public static final String INTEGRAL_EXPR_ID = "INTEGRAL_EXPR_ID";

    
    /**
	* The index position of the column INTEGRAL_EXPR_ID in the table.
	*/
	public static final int INTEGRAL_EXPR_ID_IDX = 1;

	/**
	* The name of the column BOOLEAN_REG_EXPR_ID in the table.
	*/
	public static final String BOOLEAN_REG_EXPR_ID = "BOOLEAN_REG_EXPR_ID";

    
    /**
	* The index position of the column BOOLEAN_REG_EXPR_ID in the table.
	*/
	public static final int BOOLEAN_REG_EXPR_ID_IDX = 2;

	/**
	* The name of the column OPERATION in the table.
	*/
	public static final String OPERATION = "OPERATION";

    
    /**
	* The index position of the column OPERATION in the table.
	*/
	public static final int OPERATION_IDX = 3;

	/**
	* The name of the column START_END_INDEX in the table.
	*/
	public static final String START_END_INDEX = "START_END_INDEX";

    
    /**
	* The index position of the column START_END_INDEX in the table.
	*/
	public static final int START_END_INDEX_IDX = 4;
}
