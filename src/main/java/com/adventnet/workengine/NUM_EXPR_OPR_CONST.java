/*
 * Holds the table name and four column names of Num_Expr_Opr_Const as string constants, each
 * column paired with its 1-based position, and a private constructor keeps the class from being
 * instantiated.
 */
package com.adventnet.workengine;

public final class NUM_EXPR_OPR_CONST
{
    private NUM_EXPR_OPR_CONST()
    {
    }
    public static final String TABLE="Num_Expr_Opr_Const";
    public static final String NUMERIC_EXPRESSION_ID="NUMERIC_EXPRESSION_ID";
    public static final int NUMERIC_EXPRESSION_ID_IDX=1;
    public static final String LEFT_EXPRESSION_ID="LEFT_EXPRESSION_ID";
    public static final int LEFT_EXPRESSION_ID_IDX=2;
    public static final String OPERATOR="OPERATOR";
    public static final int OPERATOR_IDX=3;
    public static final String CONSTANT="CONSTANT";
    public static final int CONSTANT_IDX=4;
    
}
