/*
 * Names a table and a single key, INTEGRAL_EXPRESSION_ID, at position 1. The other INTEGRAL_
 * classes also place this key first.
 */
package com.adventnet.workengine;

public final class INTEGRAL_EXPRESSIONS{
    private INTEGRAL_EXPRESSIONS(){
    }

    public static final String TABLE = "Integral_Expressions";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

}
