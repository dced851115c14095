package com.adventnet.workengine;

/**
 * Constants for the Templates_To_Relvars table. TEMPLATE_ID is at position 1 and RELVAR_ID at
 * position 2.
 */
public final class TEMPLATES_TO_RELVARS {

  /**
   * Private so no instance is made.
   */
  private TEMPLATES_TO_RELVARS(){

  }

	
	public static final String TABLE = "Templates_To_Relvars";
	
	/**
	* The name of the column TEMPLATE_ID in the table.
	*/
	public static final String TEMPLATE_ID = "TEMPLATE_ID";

    
    /**
	* The index position of the column TEMPLATE_ID in the table.
	*/
	public static final int TEMPLATE_ID_IDX = 1;

	/**
	* The name of the column RELVAR_ID in the table.
	*/
	public static final String RELVAR_ID = "RELVAR_ID";

    
    /**
	* The index position of the column RELVAR_ID in the table.
	*/
	public static final int RELVAR_ID_IDX = 2;
}
