/*
 * Names the Quantifier_Range table and its three columns at positions 1 to 3.
 */
package com.adventnet.workengine;

public final class QUANTIFIER_RANGE
{
    private QUANTIFIER_RANGE()
    {
    }
    public static final String TABLE="Quantifier_Range";
    public static final String PARENT_EXPR_ID="PARENT_EXPR_ID";
    public static final int PARENT_EXPR_ID_IDX=1;
    /**
     * The maximum comes before the minimum: MAX_REPEAT_TIMES is at position 2 and MIN_REPEAT_TIMES
     * at position 3.
     */
    public static final String MAX_REPEAT_TIMES="MAX_REPEAT_TIMES";
    public static final int MAX_REPEAT_TIMES_IDX=2;
    public static final String MIN_REPEAT_TIMES="MIN_REPEAT_TIMES";
    public static final int MIN_REPEAT_TIMES_IDX=3;
    
}
