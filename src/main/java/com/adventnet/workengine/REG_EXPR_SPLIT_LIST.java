/*
 * Names the Reg_Expr_Split_List table and its five columns at positions 1 to 5.
 */
package com.adventnet.workengine;

public final class REG_EXPR_SPLIT_LIST
{
    private REG_EXPR_SPLIT_LIST()
    {
    }
    public static final String TABLE="Reg_Expr_Split_List";
    public static final String LIST_ID="LIST_ID";
    public static final int LIST_ID_IDX=1;
    /**
     * PATTERN_EXPR_ID sits at position 2 here, behind LIST_ID, whereas each Pattern_ table in
     * these classes puts it first.
     */
    public static final String PATTERN_EXPR_ID="PATTERN_EXPR_ID";
    public static final int PATTERN_EXPR_ID_IDX=2;
    public static final String CHAR_SEQUENCE_ID="CHAR_SEQUENCE_ID";
    public static final int CHAR_SEQUENCE_ID_IDX=3;
    public static final String OPERATOR="OPERATOR";
    public static final int OPERATOR_IDX=4;
    public static final String MATCH_COUNT="MATCH_COUNT";
    public static final int MATCH_COUNT_IDX=5;
    
}
