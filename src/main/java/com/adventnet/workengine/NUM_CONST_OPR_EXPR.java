/*
 * Names a table and four keys with the same names and positions as INT_CONST_OPR_EXPR, except that
 * NUMERIC_EXPRESSION_ID replaces INTEGRAL_EXPRESSION_ID at 1.
 */
package com.adventnet.workengine;

public final class NUM_CONST_OPR_EXPR{
    private NUM_CONST_OPR_EXPR(){
    }

    public static final String TABLE = "Num_Const_Opr_Expr";

    // field NUMERIC_EXPRESSION_ID
    public static final String NUMERIC_EXPRESSION_ID = "NUMERIC_EXPRESSION_ID";
    public static final int NUMERIC_EXPRESSION_ID_IDX = 1;

    // field CONSTANT
    public static final String CONSTANT = "CONSTANT";
    /**
     * These values are compile-time constants that get copied into calling classes, so renumbering
     * them requires recompiling those callers.
     */
    public static final int CONSTANT_IDX = 2;

    // field OPERATOR
    public static final String OPERATOR = "OPERATOR";
    public static final int OPERATOR_IDX = 3;

    // field RIGHT_EXPRESSION_ID
    public static final String RIGHT_EXPRESSION_ID = "RIGHT_EXPRESSION_ID";
    public static final int RIGHT_EXPRESSION_ID_IDX = 4;

}
