/*
 * Names a table and four keys. After the id at 1 come the left expression, the operator and the
 * constant, the reverse of the layout in INT_CONST_OPR_EXPR.
 */
package com.adventnet.workengine;

public final class INT_EXPR_OPR_CONST{
    private INT_EXPR_OPR_CONST(){
    }

    public static final String TABLE = "Int_Expr_Opr_Const";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field LEFT_EXPRESSION_ID
    public static final String LEFT_EXPRESSION_ID = "LEFT_EXPRESSION_ID";
    public static final int LEFT_EXPRESSION_ID_IDX = 2;

    // field OPERATOR
    public static final String OPERATOR = "OPERATOR";
    /**
     * OPERATOR sits at 3 here, as in INT_CONST_OPR_EXPR and INT_EXPR_OPR_EXPR, while the operands
     * on either side swap places between those classes.
     */
    public static final int OPERATOR_IDX = 3;

    // field CONSTANT
    public static final String CONSTANT = "CONSTANT";
    public static final int CONSTANT_IDX = 4;

}
