/*
 * Names the Pre_Def_Char_Class table; CHAR_CLASS_EXPR_ID at position 1 is the same column string
 * PAR_CHAR_CLASS_EXPR holds at position 2.
 */
package com.adventnet.workengine;

public final class PRE_DEF_CHAR_CLASS
{
    private PRE_DEF_CHAR_CLASS()
    {
    }
    public static final String TABLE="Pre_Def_Char_Class";
    public static final String CHAR_CLASS_EXPR_ID="CHAR_CLASS_EXPR_ID";
    public static final int CHAR_CLASS_EXPR_ID_IDX=1;
    public static final String CHAR_CLASS_CONSTANT="CHAR_CLASS_CONSTANT";
    public static final int CHAR_CLASS_CONSTANT_IDX=2;
    
}
