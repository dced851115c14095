package com.adventnet.workengine;

/**
 * Constants for the Rules table. Column positions are 1-based: RULE_ID is 1, WORKFLOW_TEMPLATE_ID
 * is 2 and EVALUATE_SEQ is 3.
 */
public final class RULES {

  /**
   * Private so no instance is ever made.
   */
  private RULES(){

  }


    	
	/**
	 * The stored table name, used wherever callers refer to this table.
	 */
	public static final String TABLE = "Rules";
	
	/**
	* The name of the column RULE_ID in the table.
	*/
	public static final String RULE_ID = "RULE_ID";

    
    /**
	* The index position of the column RULE_ID in the table.
	*/
	public static final int RULE_ID_IDX = 1;

	/**
	* The name of the column WORKFLOW_TEMPLATE_ID in the table.
	*/
	public static final String WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID";

    
    /**
	* The index position of the column WORKFLOW_TEMPLATE_ID in the table.
	*/
	public static final int WORKFLOW_TEMPLATE_ID_IDX = 2;

	/**
	* The name of the column EVALUATE_SEQ in the table.
	*/
	public static final String EVALUATE_SEQ = "EVALUATE_SEQ";

    
    /**
	* The index position of the column EVALUATE_SEQ in the table.
	*/
	public static final int EVALUATE_SEQ_IDX = 3;
}
