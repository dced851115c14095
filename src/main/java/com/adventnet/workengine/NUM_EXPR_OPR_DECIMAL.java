/*
 * Gives the same four column names and positions as NUM_EXPR_OPR_CONST under the table name
 * Num_Expr_Opr_Decimal; only TABLE differs, so the column constants of the two classes are equal
 * as strings and numbers.
 */
package com.adventnet.workengine;

public final class NUM_EXPR_OPR_DECIMAL
{
    private NUM_EXPR_OPR_DECIMAL()
    {
    }
    public static final String TABLE="Num_Expr_Opr_Decimal";
    public static final String NUMERIC_EXPRESSION_ID="NUMERIC_EXPRESSION_ID";
    public static final int NUMERIC_EXPRESSION_ID_IDX=1;
    public static final String LEFT_EXPRESSION_ID="LEFT_EXPRESSION_ID";
    public static final int LEFT_EXPRESSION_ID_IDX=2;
    public static final String OPERATOR="OPERATOR";
    public static final int OPERATOR_IDX=3;
    public static final String CONSTANT="CONSTANT";
    public static final int CONSTANT_IDX=4;
    
}
