/*
 * Names the Pattern_To_Char_Expr table and its six columns with 1-based positions.
 */
package com.adventnet.workengine;

public final class PATTERN_TO_CHAR_EXPR
{
    private PATTERN_TO_CHAR_EXPR()
    {
    }
    public static final String TABLE="Pattern_To_Char_Expr";
    public static final String PATTERN_EXPR_ID="PATTERN_EXPR_ID";
    public static final int PATTERN_EXPR_ID_IDX=1;
    public static final String PARENT_EXPR_ID="PARENT_EXPR_ID";
    public static final int PARENT_EXPR_ID_IDX=2;
    /**
     * The four columns from CASE_INSENSITIVE to IS_MULTILINE take positions 3 to 6; only
     * IS_MULTILINE carries an IS_ prefix, so their names follow no single pattern and must be used
     * as written.
     */
    public static final String CASE_INSENSITIVE="CASE_INSENSITIVE";
    public static final int CASE_INSENSITIVE_IDX=3;
    public static final String PERMIT_COMMENTS="PERMIT_COMMENTS";
    public static final int PERMIT_COMMENTS_IDX=4;
    public static final String DOT_ALL="DOT_ALL";
    public static final int DOT_ALL_IDX=5;
    public static final String IS_MULTILINE="IS_MULTILINE";
    public static final int IS_MULTILINE_IDX=6;
    
}
