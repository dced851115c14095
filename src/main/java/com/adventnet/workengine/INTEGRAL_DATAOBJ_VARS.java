/*
 * Names a table and six keys at positions 1 to 6, as many as ITER_DATAOBJ_TASK and
 * ITER_TABLE_TASK. Its first four keys match INTEGRAL_ROW_COUNT by name and position.
 */
package com.adventnet.workengine;

public final class INTEGRAL_DATAOBJ_VARS{
    private INTEGRAL_DATAOBJ_VARS(){
    }

    public static final String TABLE = "Integral_DataObj_Vars";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field TEMPLATE_ID
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX = 2;

    // field VARIABLE_NAME
    public static final String VARIABLE_NAME = "VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX = 3;

    // field TABLE_NAME
    public static final String TABLE_NAME = "TABLE_NAME";
    public static final int TABLE_NAME_IDX = 4;

    // field TABLE_ARRAY_INDEX
    public static final String TABLE_ARRAY_INDEX = "TABLE_ARRAY_INDEX";
    /**
     * TABLE_ARRAY_INDEX is a key string, not an index value itself; its own position is 5.
     */
    public static final int TABLE_ARRAY_INDEX_IDX = 5;

    // field COLUMN_NAME
    public static final String COLUMN_NAME = "COLUMN_NAME";
    /**
     * COLUMN_NAME comes last at 6, so any key added after it would take 7.
     */
    public static final int COLUMN_NAME_IDX = 6;

}
