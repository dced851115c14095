/*
 * Names a table and four keys. After the id at 1 come the constant, the operator and the right
 * expression; INT_EXPR_OPR_CONST mirrors this layout with the constant last.
 */
package com.adventnet.workengine;

public final class INT_CONST_OPR_EXPR{
    private INT_CONST_OPR_EXPR(){
    }

    public static final String TABLE = "Int_Const_Opr_Expr";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field CONSTANT
    public static final String CONSTANT = "CONSTANT";
    /**
     * CONSTANT is at 2 here but at 4 in INT_EXPR_OPR_CONST, so the same key name can hold
     * different positions in different classes.
     */
    public static final int CONSTANT_IDX = 2;

    // field OPERATOR
    public static final String OPERATOR = "OPERATOR";
    public static final int OPERATOR_IDX = 3;

    // field RIGHT_EXPRESSION_ID
    public static final String RIGHT_EXPRESSION_ID = "RIGHT_EXPRESSION_ID";
    public static final int RIGHT_EXPRESSION_ID_IDX = 4;

}
