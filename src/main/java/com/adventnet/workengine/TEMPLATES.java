package com.adventnet.workengine;

/**
 * Constants for the Templates table. Its five columns take positions 1 to 5 in declaration order,
 * with VERSION last at 5.
 */
public final class TEMPLATES {

  /**
   * Private so the class is never instantiated.
   */
  private TEMPLATES(){

  }


		
	/**
	 * The stored table name, used wherever callers refer to this table.
	 */
	public static final String TABLE = "Templates";
	
	/**
	* The name of the column TEMPLATE_ID in the table.
	*/
	public static final String TEMPLATE_ID = "TEMPLATE_ID";

    
    /**
	* The index position of the column TEMPLATE_ID in the table.
	*/
	public static final int TEMPLATE_ID_IDX = 1;

	/**
	* The name of the column NAME in the table.
	*/
	public static final String NAME = "NAME";

    
    /**
	* The index position of the column NAME in the table.
	*/
	public static final int NAME_IDX = 2;

	/**
	* The name of the column DESCRIPTION in the table.
	*/
	public static final String DESCRIPTION = "DESCRIPTION";

    
    /**
	* The index position of the column DESCRIPTION in the table.
	*/
	public static final int DESCRIPTION_IDX = 3;

	/**
	* The name of the column CREATED_BY in the table.
	*/
	public static final String CREATED_BY = "CREATED_BY";

    
    /**
	* The index position of the column CREATED_BY in the table.
	*/
	public static final int CREATED_BY_IDX = 4;

	/**
	* The name of the column VERSION in the table.
	*/
	public static final String VERSION = "VERSION";

    
    /**
	* The index position of the column VERSION in the table.
	*/
	public static final int VERSION_IDX = 5;
}
