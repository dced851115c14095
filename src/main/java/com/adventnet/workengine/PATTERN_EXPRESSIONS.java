/*
 * Names the Pattern_Expressions table and its single column, PATTERN_EXPR_ID, at position 1.
 */
package com.adventnet.workengine;

public final class PATTERN_EXPRESSIONS
{
    private PATTERN_EXPRESSIONS()
    {
    }
    public static final String TABLE="Pattern_Expressions";
    public static final String PATTERN_EXPR_ID="PATTERN_EXPR_ID";
    public static final int PATTERN_EXPR_ID_IDX=1;
    
}
