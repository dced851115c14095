/*
 * Names the Pattern_To_Str_Expr table, pairing PATTERN_EXPR_ID at position 1 with
 * STRING_EXPRESSION_ID at position 2.
 */
package com.adventnet.workengine;

public final class PATTERN_TO_STR_EXPR
{
    private PATTERN_TO_STR_EXPR()
    {
    }
    public static final String TABLE="Pattern_To_Str_Expr";
    public static final String PATTERN_EXPR_ID="PATTERN_EXPR_ID";
    public static final int PATTERN_EXPR_ID_IDX=1;
    public static final String STRING_EXPRESSION_ID="STRING_EXPRESSION_ID";
    public static final int STRING_EXPRESSION_ID_IDX=2;
    
}
