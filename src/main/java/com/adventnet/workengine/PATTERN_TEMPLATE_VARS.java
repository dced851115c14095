/*
 * Names the Pattern_Template_Vars table and its four columns with 1-based positions.
 */
package com.adventnet.workengine;

public final class PATTERN_TEMPLATE_VARS
{
    private PATTERN_TEMPLATE_VARS()
    {
    }
    public static final String TABLE="Pattern_Template_Vars";
    public static final String PATTERN_EXPR_ID="PATTERN_EXPR_ID";
    public static final int PATTERN_EXPR_ID_IDX=1;
    public static final String TEMPLATE_ID="TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX=2;
    public static final String VARIABLE_NAME="VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX=3;
    /**
     * PATTERN_INDEX is the fourth and last column; the first three match those of
     * PATTERN_DATAOBJ_VARS in name and position.
     */
    public static final String PATTERN_INDEX="PATTERN_INDEX";
    public static final int PATTERN_INDEX_IDX=4;
    
}
