package com.adventnet.workengine;

/**
 * Constants for the Subject_Keys table. INPUT_ID, KEY_NAME and KEY_VALUE take positions 1 to 3 in
 * that order.
 */
public final class SUBJECT_KEYS {

  /**
   * Private so no instance is ever created.
   */
  private SUBJECT_KEYS(){

  }

    	
	
	/**
	 * The stored table name.
	 */
	public static final String TABLE = "Subject_Keys";
	
	/**
	* The name of the column INPUT_ID in the table.
	*/
	public static final String INPUT_ID = "INPUT_ID";

    
    /**
	* The index position of the column INPUT_ID in the table.
	*/
	public static final int INPUT_ID_IDX = 1;

	/**
	* The name of the column KEY_NAME in the table.
	*/
	public static final String KEY_NAME = "KEY_NAME";

    
    /**
	* The index position of the column KEY_NAME in the table.
	*/
	public static final int KEY_NAME_IDX = 2;

	/**
	* The name of the column KEY_VALUE in the table.
	*/
	public static final String KEY_VALUE = "KEY_VALUE";

    
    /**
	* The index position of the column KEY_VALUE in the table.
	*/
	public static final int KEY_VALUE_IDX = 3;

}
