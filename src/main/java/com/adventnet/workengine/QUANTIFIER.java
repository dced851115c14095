/*
 * Names the Quantifier table and its single column, PARENT_EXPR_ID, at position 1.
 */
package com.adventnet.workengine;

public final class QUANTIFIER
{
    private QUANTIFIER()
    {
    }
    public static final String TABLE="Quantifier";
    public static final String PARENT_EXPR_ID="PARENT_EXPR_ID";
    public static final int PARENT_EXPR_ID_IDX=1;
    
}
