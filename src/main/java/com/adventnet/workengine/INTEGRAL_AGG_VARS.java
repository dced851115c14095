/*
 * Names a table and four keys at positions 1 to 4. It is led by INTEGRAL_EXPRESSION_ID, which the
 * other INTEGRAL_ classes also place at 1.
 */
package com.adventnet.workengine;

public final class INTEGRAL_AGG_VARS{
    private INTEGRAL_AGG_VARS(){
    }

    public static final String TABLE = "Integral_Agg_Vars";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field RELVAR_ID
    public static final String RELVAR_ID = "RELVAR_ID";
    public static final int RELVAR_ID_IDX = 2;

    // field ATTRIBUTE_NAME
    public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
    public static final int ATTRIBUTE_NAME_IDX = 3;

    // field AGGREGATE_OPERATOR
    public static final String AGGREGATE_OPERATOR = "AGGREGATE_OPERATOR";
    /**
     * AGGREGATE_OPERATOR is the one key beyond the three in INTEGRAL_VARIABLES, whose names and
     * positions this class repeats.
     */
    public static final int AGGREGATE_OPERATOR_IDX = 4;

}
