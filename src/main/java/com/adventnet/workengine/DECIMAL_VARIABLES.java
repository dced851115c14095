/*
 * Names the Decimal_Variables table and its three columns, paired with 1-based positions.
 */
package com.adventnet.workengine;

public final class DECIMAL_VARIABLES
{
	private DECIMAL_VARIABLES()	{}

	public static final String TABLE = "Decimal_Variables";

	public static final String DECIMAL_EXPRESSION_ID = "DECIMAL_EXPRESSION_ID";			//No I18N
	public static final int    DECIMAL_EXPRESSION_ID_IDX = 1;
	/**
	 * RELVAR_ID at position 2 matches DECIMAL_AGG_VARS.
	 */
	public static final String RELVAR_ID = "RELVAR_ID";					//No I18N
	public static final int    RELVAR_ID_IDX = 2;
	public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";				//No I18N
	public static final int    ATTRIBUTE_NAME_IDX = 3;
}
