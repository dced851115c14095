package com.adventnet.workengine;

/**
 * Constants for the Rules_To_Statements table. Positions run from 1 to 5: RULE_ID,
 * BOOLEAN_EXPRESSION_ID, SEQUENCE_NUMBER, TRUE_STATEMENT_ID and FALSE_STATEMENT_ID. Adding a
 * column means giving it the next free _IDX value.
 */
public final class RULES_TO_STATEMENTS {
  
  /**
   * Private so the class cannot be instantiated.
   */
  private RULES_TO_STATEMENTS(){

  }


    	
	/**
	 * The stored table name; keep it identical to the schema.
	 */
	public static final String TABLE = "Rules_To_Statements";
	
	/**
	* The name of the column RULE_ID in the table.
	*/
	public static final String RULE_ID = "RULE_ID";

    
    /**
	* The index position of the column RULE_ID in the table.
	*/
	public static final int RULE_ID_IDX = 1;

	/**
	* The name of the column BOOLEAN_EXPRESSION_ID in the table.
	*/
	public static final String BOOLEAN_EXPRESSION_ID = "BOOLEAN_EXPRESSION_ID";

    
    /**
	* The index position of the column BOOLEAN_EXPRESSION_ID in the table.
	*/
	public static final int BOOLEAN_EXPRESSION_ID_IDX = 2;

	/**
	* The name of the column SEQUENCE_NUMBER in the table.
	*/
	public static final String SEQUENCE_NUMBER = "SEQUENCE_NUMBER";

    
    /**
	* The index position of the column SEQUENCE_NUMBER in the table.
	*/
	public static final int SEQUENCE_NUMBER_IDX = 3;

	/**
	* The name of the column TRUE_STATEMENT_ID in the table.
	*/
	public static final String TRUE_STATEMENT_ID = "TRUE_STATEMENT_ID";

    
    /**
	* The index position of the column TRUE_STATEMENT_ID in the table.
	*/
	public static final int TRUE_STATEMENT_ID_IDX = 4;

	/**
	* The name of the column FALSE_STATEMENT_ID in the table.
	*/
	public static final String FALSE_STATEMENT_ID = "FALSE_STATEMENT_ID";

    
    /**
	* The index position of the column FALSE_STATEMENT_ID in the table.
	*/
	public static final int FALSE_STATEMENT_ID_IDX = 5;


}
