package com.adventnet.workengine;

/**
 * Constants for the Statements table, which has a single column at position 1.
 */
public final class STATEMENTS {

  /**
   * Private so no instance is made.
   */
  private STATEMENTS(){

  }


	
	public static final String TABLE = "Statements";
	
	/**
	* The name of the column STATEMENT_ID in the table.
	*/
	public static final String STATEMENT_ID = "STATEMENT_ID";

    /**
	* The index position of the column STATEMENT_ID in the table.
	*/
	public static final int STATEMENT_ID_IDX = 1;

	

}
