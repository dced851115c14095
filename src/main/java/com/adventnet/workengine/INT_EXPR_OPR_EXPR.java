/*
 * Names a table and four keys: the id at 1, then the left expression, the operator and the right
 * expression at 2 to 4.
 */
package com.adventnet.workengine;

public final class INT_EXPR_OPR_EXPR{
    private INT_EXPR_OPR_EXPR(){
    }

    public static final String TABLE = "Int_Expr_Opr_Expr";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field LEFT_EXPRESSION_ID
    public static final String LEFT_EXPRESSION_ID = "LEFT_EXPRESSION_ID";
    /**
     * LEFT_EXPRESSION_ID matches INT_EXPR_OPR_CONST at 2, and RIGHT_EXPRESSION_ID matches
     * INT_CONST_OPR_EXPR at 4, so the three classes share one layout around OPERATOR.
     */
    public static final int LEFT_EXPRESSION_ID_IDX = 2;

    // field OPERATOR
    public static final String OPERATOR = "OPERATOR";
    public static final int OPERATOR_IDX = 3;

    // field RIGHT_EXPRESSION_ID
    public static final String RIGHT_EXPRESSION_ID = "RIGHT_EXPRESSION_ID";
    public static final int RIGHT_EXPRESSION_ID_IDX = 4;

}
