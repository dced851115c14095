/*
 * Names the Par_Char_Class_Expr table, pairing PARENT_CHAR_EXPR_ID at position 1 with
 * CHAR_CLASS_EXPR_ID at position 2, both held as string constants with their indices.
 */
package com.adventnet.workengine;

public final class PAR_CHAR_CLASS_EXPR
{
    private PAR_CHAR_CLASS_EXPR()
    {
    }
    public static final String TABLE="Par_Char_Class_Expr";
    public static final String PARENT_CHAR_EXPR_ID="PARENT_CHAR_EXPR_ID";
    public static final int PARENT_CHAR_EXPR_ID_IDX=1;
    public static final String CHAR_CLASS_EXPR_ID="CHAR_CLASS_EXPR_ID";
    public static final int CHAR_CLASS_EXPR_ID_IDX=2;
    
}
