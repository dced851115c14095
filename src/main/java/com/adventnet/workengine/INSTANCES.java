/*
 * Names a table and four keys at positions 1 to 4, pairing each string constant with an int index.
 */
package com.adventnet.workengine;

public final class INSTANCES{
    /**
     * The private constructor blocks instantiation, so members are read statically. For example,
     * INSTANCES.TEMPLATE_ID_IDX is 2.
     */
    private INSTANCES(){
    }

    public static final String TABLE = "Instances";

    // field INSTANCE_ID
    public static final String INSTANCE_ID = "INSTANCE_ID";
    public static final int INSTANCE_ID_IDX = 1;

    // field TEMPLATE_ID
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX = 2;

    // field INSTANCE_NAME
    public static final String INSTANCE_NAME = "INSTANCE_NAME";
    public static final int INSTANCE_NAME_IDX = 3;

    // field DESCRIPTION
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final int DESCRIPTION_IDX = 4;

}
