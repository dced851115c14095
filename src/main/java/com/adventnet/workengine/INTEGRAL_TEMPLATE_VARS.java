/*
 * Names a table and four keys. Positions 1 to 3 match INTEGRAL_ROW_COUNT, while position 4 holds
 * INTEGRAL_INDEX instead of TABLE_NAME.
 */
package com.adventnet.workengine;

public final class INTEGRAL_TEMPLATE_VARS{
    private INTEGRAL_TEMPLATE_VARS(){
    }

    public static final String TABLE = "Integral_Template_Vars";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field TEMPLATE_ID
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX = 2;

    // field VARIABLE_NAME
    public static final String VARIABLE_NAME = "VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX = 3;

    // field INTEGRAL_INDEX
    public static final String INTEGRAL_INDEX = "INTEGRAL_INDEX";
    /**
     * INTEGRAL_INDEX is a key string, and INTEGRAL_INDEX_IDX, 4, is that key's position; the two
     * values are separate.
     */
    public static final int INTEGRAL_INDEX_IDX = 4;

}
