/*
 * Names the Out_Var_Instances table and its four columns with 1-based positions.
 */
package com.adventnet.workengine;

public final class OUT_VAR_INSTANCES
{
    private OUT_VAR_INSTANCES()
    {
    }
    public static final String TABLE="Out_Var_Instances";
    public static final String WF_INSTANCE_ID="WF_INSTANCE_ID";
    public static final int WF_INSTANCE_ID_IDX=1;
    /**
     * TEMPLATE_ID is the same string as in OUT_TEMPLATE_VARS but sits at position 2 here rather
     * than 1, so an index from one class does not carry over to another.
     */
    public static final String TEMPLATE_ID="TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX=2;
    public static final String OUT_VARIABLE_NAME="OUT_VARIABLE_NAME";
    public static final int OUT_VARIABLE_NAME_IDX=3;
    public static final String VALUE="VALUE";
    public static final int VALUE_IDX=4;
    
}
