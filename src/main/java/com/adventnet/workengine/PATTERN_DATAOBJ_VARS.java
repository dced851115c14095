/*
 * Names the Pattern_DataObj_Vars table and its six columns with 1-based positions; its first three
 * column names and positions are the same as in PATTERN_TEMPLATE_VARS.
 */
package com.adventnet.workengine;

public final class PATTERN_DATAOBJ_VARS
{
    private PATTERN_DATAOBJ_VARS()
    {
    }
    public static final String TABLE="Pattern_DataObj_Vars";
    public static final String PATTERN_EXPR_ID="PATTERN_EXPR_ID";
    public static final int PATTERN_EXPR_ID_IDX=1;
    public static final String TEMPLATE_ID="TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX=2;
    public static final String VARIABLE_NAME="VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX=3;
    /**
     * Table name, array index and column name take positions 4 to 6, where PATTERN_TEMPLATE_VARS
     * has only PATTERN_INDEX at 4.
     */
    public static final String TABLE_NAME="TABLE_NAME";
    public static final int TABLE_NAME_IDX=4;
    public static final String TABLE_ARRAY_INDEX="TABLE_ARRAY_INDEX";
    public static final int TABLE_ARRAY_INDEX_IDX=5;
    public static final String COLUMN_NAME="COLUMN_NAME";
    public static final int COLUMN_NAME_IDX=6;
    
}
