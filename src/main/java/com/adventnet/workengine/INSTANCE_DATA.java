/*
 * Names a table and four keys. INSTANCE_ID and TEMPLATE_ID have the same names and positions, 1
 * and 2, as in INSTANCES.
 */
package com.adventnet.workengine;

public final class INSTANCE_DATA{
    private INSTANCE_DATA(){
    }

    public static final String TABLE = "Instance_Data";

    // field INSTANCE_ID
    public static final String INSTANCE_ID = "INSTANCE_ID";
    public static final int INSTANCE_ID_IDX = 1;

    // field TEMPLATE_ID
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX = 2;

    // field VARIABLE_NAME
    public static final String VARIABLE_NAME = "VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX = 3;

    // field VARIABLE_VALUE
    public static final String VARIABLE_VALUE = "VARIABLE_VALUE";
    /**
     * VARIABLE_VALUE at 4 follows VARIABLE_NAME at 3, so a name and its value sit in adjacent
     * positions.
     */
    public static final int VARIABLE_VALUE_IDX = 4;

}
