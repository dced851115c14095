/*
 * Names the Quotation table, with PARENT_EXPR_ID at position 1 and OPERATOR at position 2.
 */
package com.adventnet.workengine;

public final class QUOTATION
{
    private QUOTATION()
    {
    }
    public static final String TABLE="Quotation";
    public static final String PARENT_EXPR_ID="PARENT_EXPR_ID";
    public static final int PARENT_EXPR_ID_IDX=1;
    public static final String OPERATOR="OPERATOR";
    public static final int OPERATOR_IDX=2;
    
}
