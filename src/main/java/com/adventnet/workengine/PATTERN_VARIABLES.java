/*
 * Names the Pattern_Variables table and its three columns, PATTERN_EXPR_ID, RELVAR_ID and
 * ATTRIBUTE_NAME, at positions 1 to 3.
 */
package com.adventnet.workengine;

public final class PATTERN_VARIABLES
{
    private PATTERN_VARIABLES()
    {
    }
    public static final String TABLE="Pattern_Variables";
    public static final String PATTERN_EXPR_ID="PATTERN_EXPR_ID";
    public static final int PATTERN_EXPR_ID_IDX=1;
    public static final String RELVAR_ID="RELVAR_ID";
    public static final int RELVAR_ID_IDX=2;
    public static final String ATTRIBUTE_NAME="ATTRIBUTE_NAME";
    public static final int ATTRIBUTE_NAME_IDX=3;
    
}
