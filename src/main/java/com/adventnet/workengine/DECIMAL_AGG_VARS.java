/*
 * Holds the Decimal_Agg_Vars table name and its four column names, each with its 1-based position.
 */
package com.adventnet.workengine;

public final class DECIMAL_AGG_VARS
{
	private DECIMAL_AGG_VARS()	{}

	public static final String TABLE = "Decimal_Agg_Vars";

	public static final String DECIMAL_EXPRESSION_ID = "DECIMAL_EXPRESSION_ID";			//No I18N
	public static final int    DECIMAL_EXPRESSION_ID_IDX = 1;
	public static final String RELVAR_ID = "RELVAR_ID";					//No I18N
	public static final int    RELVAR_ID_IDX = 2;
	public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";				//No I18N
	public static final int    ATTRIBUTE_NAME_IDX = 3;
	/**
	 * The first three names and positions equal those in DECIMAL_VARIABLES, and this fourth column
	 * is the only addition.
	 */
	public static final String AGGREGATE_OPERATOR = "AGGREGATE_OPERATOR";			//No I18N
	public static final int    AGGREGATE_OPERATOR_IDX = 4;
}
