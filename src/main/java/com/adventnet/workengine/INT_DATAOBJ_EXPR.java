/*
 * Names a table and five keys at positions 1 to 5. OBJECT_NAME at 2 matches INT_OBJ_EXPR, and
 * TABLE_NAME and COLUMN_NAME follow at 3 and 4.
 */
package com.adventnet.workengine;

public final class INT_DATAOBJ_EXPR{
    private INT_DATAOBJ_EXPR(){
    }

    public static final String TABLE = "Int_DataObj_Expr";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field OBJECT_NAME
    public static final String OBJECT_NAME = "OBJECT_NAME";
    public static final int OBJECT_NAME_IDX = 2;

    // field TABLE_NAME
    public static final String TABLE_NAME = "TABLE_NAME";
    public static final int TABLE_NAME_IDX = 3;

    // field COLUMN_NAME
    public static final String COLUMN_NAME = "COLUMN_NAME";
    public static final int COLUMN_NAME_IDX = 4;

    // field IS_ORIGINAL
    public static final String IS_ORIGINAL = "IS_ORIGINAL";
    /**
     * IS_ORIGINAL closes the list at 5, so a key added after it would take 6.
     */
    public static final int IS_ORIGINAL_IDX = 5;

}
