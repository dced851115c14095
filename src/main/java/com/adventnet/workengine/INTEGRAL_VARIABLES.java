/*
 * Names a table and three keys at positions 1 to 3. INTEGRAL_AGG_VARS repeats all three, and
 * NUMERIC_RANK_VARS repeats the last two at the same positions.
 */
package com.adventnet.workengine;

public final class INTEGRAL_VARIABLES{
    private INTEGRAL_VARIABLES(){
    }

    public static final String TABLE = "Integral_Variables";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field RELVAR_ID
    public static final String RELVAR_ID = "RELVAR_ID";
    public static final int RELVAR_ID_IDX = 2;

    // field ATTRIBUTE_NAME
    public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
    public static final int ATTRIBUTE_NAME_IDX = 3;

}
