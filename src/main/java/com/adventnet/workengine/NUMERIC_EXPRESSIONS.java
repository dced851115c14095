/*
 * Names a table and one key, NUMERIC_EXPRESSION_ID, at position 1. The other numeric classes here
 * also place this key first.
 */
package com.adventnet.workengine;

public final class NUMERIC_EXPRESSIONS{
    private NUMERIC_EXPRESSIONS(){
    }

    public static final String TABLE = "Numeric_Expressions";

    // field NUMERIC_EXPRESSION_ID
    public static final String NUMERIC_EXPRESSION_ID = "NUMERIC_EXPRESSION_ID";
    public static final int NUMERIC_EXPRESSION_ID_IDX = 1;

}
