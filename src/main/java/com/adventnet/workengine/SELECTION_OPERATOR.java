package com.adventnet.workengine;

/**
 * Constants for the Selection_Operator table. Its three column positions are 1 to 3, and each _IDX
 * must match its column's place.
 */
public final class SELECTION_OPERATOR {

  /**
   * Private so this constants holder is never instantiated.
   */
  private SELECTION_OPERATOR(){

  }

	
	/**
	 * The stored table name.
	 */
	public static final String TABLE = "Selection_Operator";
	
	/**
	* The name of the column VIEW_ID in the table.
	*/
	public static final String VIEW_ID = "VIEW_ID";

    
    /**
	* The index position of the column VIEW_ID in the table.
	*/
	public static final int VIEW_ID_IDX = 1;

	/**
	* The name of the column INPUT_RELVAR_ID in the table.
	*/
	public static final String INPUT_RELVAR_ID = "INPUT_RELVAR_ID";

    
    /**
	* The index position of the column INPUT_RELVAR_ID in the table.
	*/
	public static final int INPUT_RELVAR_ID_IDX = 2;

	/**
	* The name of the column SELECTION_EXPRESSION_ID in the table.
	*/
	public static final String SELECTION_EXPRESSION_ID = "SELECTION_EXPRESSION_ID";

    
    /**
	* The index position of the column SELECTION_EXPRESSION_ID in the table.
	*/
	public static final int SELECTION_EXPRESSION_ID_IDX = 3;



}
