/*
 * Names the Num_Expr_Opr_Expr table and its columns with 1-based positions; it matches the other
 * two Num_Expr_Opr_ tables in its first three columns but ends in RIGHT_EXPRESSION_ID where they
 * hold CONSTANT.
 */
package com.adventnet.workengine;

public final class NUM_EXPR_OPR_EXPR
{
    private NUM_EXPR_OPR_EXPR()
    {
    }
    public static final String TABLE="Num_Expr_Opr_Expr";
    public static final String NUMERIC_EXPRESSION_ID="NUMERIC_EXPRESSION_ID";
    public static final int NUMERIC_EXPRESSION_ID_IDX=1;
    public static final String LEFT_EXPRESSION_ID="LEFT_EXPRESSION_ID";
    public static final int LEFT_EXPRESSION_ID_IDX=2;
    public static final String OPERATOR="OPERATOR";
    public static final int OPERATOR_IDX=3;
    public static final String RIGHT_EXPRESSION_ID="RIGHT_EXPRESSION_ID";
    public static final int RIGHT_EXPRESSION_ID_IDX=4;
    
}
