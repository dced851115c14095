/*
 * Names a table and four keys at positions 1 to 4. RELVAR_ID and ATTRIBUTE_NAME at 2 and 3 match
 * their positions in INTEGRAL_VARIABLES.
 */
package com.adventnet.workengine;

public final class NUMERIC_RANK_VARS{
    private NUMERIC_RANK_VARS(){
    }

    public static final String TABLE = "Numeric_Rank_Vars";

    // field NUMERIC_EXPRESSION_ID
    public static final String NUMERIC_EXPRESSION_ID = "NUMERIC_EXPRESSION_ID";
    public static final int NUMERIC_EXPRESSION_ID_IDX = 1;

    // field RELVAR_ID
    public static final String RELVAR_ID = "RELVAR_ID";
    public static final int RELVAR_ID_IDX = 2;

    // field ATTRIBUTE_NAME
    public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
    public static final int ATTRIBUTE_NAME_IDX = 3;

    // field ASC_ORDER_FLAG
    public static final String ASC_ORDER_FLAG = "ASC_ORDER_FLAG";
    /**
     * ASC_ORDER_FLAG at 4 takes the slot where INTEGRAL_AGG_VARS places AGGREGATE_OPERATOR.
     */
    public static final int ASC_ORDER_FLAG_IDX = 4;

}
