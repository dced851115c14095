/*
 * Constants naming the Decimal_Obj_Expr table and its four columns, each with a 1-based position.
 */
package com.adventnet.workengine;

public final class DECIMAL_OBJ_EXPR
{
	private DECIMAL_OBJ_EXPR()	{}

	public static final String TABLE = "Decimal_Obj_Expr";

	public static final String DECIMAL_EXPRESSION_ID = "DECIMAL_EXPRESSION_ID";			//No I18N
	public static final int    DECIMAL_EXPRESSION_ID_IDX = 1;
	/**
	 * OBJECT_NAME has the same string and the same position, 2, as in DECIMAL_DATAOBJ_EXPR.
	 */
	public static final String OBJECT_NAME = "OBJECT_NAME";				//No I18N
	public static final int    OBJECT_NAME_IDX = 2;
	public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";				//No I18N
	public static final int    ATTRIBUTE_NAME_IDX = 3;
	public static final String IS_HASHMAP = "IS_HASHMAP";					//No I18N
	public static final int    IS_HASHMAP_IDX = 4;
}
