package com.adventnet.workengine;

/**
 * Constants for the Resource_Location table, which has two columns at positions 1 and 2.
 */
public final class RESOURCE_LOCATION {

  /**
   * Private so the class cannot be instantiated.
   */
  private RESOURCE_LOCATION(){

  }

	
	/**
	 * The stored table name; callers match on this exact string.
	 */
	public static final String TABLE = "Resource_Location";
	
	/**
	* The name of the column LOCATION_ID in the table.
	*/
	public static final String LOCATION_ID = "LOCATION_ID";

    /**
	* The index position of the column LOCATION_ID in the table.
	*/
	public static final int LOCATION_ID_IDX = 1;

	/**
	* The name of the column PATH in the table.
	*/
	public static final String PATH = "PATH";

    /**
	* The index position of the column PATH in the table.
	*/
	public static final int PATH_IDX = 2;
}
