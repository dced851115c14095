/*
 * Names the Out_Template_Vars table and its two columns, TEMPLATE_ID at position 1 and
 * VARIABLE_NAME at position 2.
 */
package com.adventnet.workengine;

public final class OUT_TEMPLATE_VARS
{
    private OUT_TEMPLATE_VARS()
    {
    }
    public static final String TABLE="Out_Template_Vars";
    public static final String TEMPLATE_ID="TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX=1;
    public static final String VARIABLE_NAME="VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX=2;
    
}
