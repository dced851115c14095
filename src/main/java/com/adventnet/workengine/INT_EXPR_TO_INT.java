/*
 * Names a table and two keys at positions 1 and 2, pairing INTEGRAL_EXPRESSION_ID with a plain
 * EXPRESSION_ID key.
 */
package com.adventnet.workengine;

public final class INT_EXPR_TO_INT{
    /**
     * The private constructor blocks instantiation, so only static access is possible.
     */
    private INT_EXPR_TO_INT(){
    }

    public static final String TABLE = "Int_Expr_To_Int";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field EXPRESSION_ID
    public static final String EXPRESSION_ID = "EXPRESSION_ID";
    public static final int EXPRESSION_ID_IDX = 2;

}
