/*
 * Names the Quantifier_Operator table, with PARENT_EXPR_ID at position 1 and OPERATOR at position
 * 2; apart from TABLE its layout is the same as QUOTATION.
 */
package com.adventnet.workengine;

public final class QUANTIFIER_OPERATOR
{
    private QUANTIFIER_OPERATOR()
    {
    }
    public static final String TABLE="Quantifier_Operator";
    public static final String PARENT_EXPR_ID="PARENT_EXPR_ID";
    public static final int PARENT_EXPR_ID_IDX=1;
    public static final String OPERATOR="OPERATOR";
    public static final int OPERATOR_IDX=2;
    
}
