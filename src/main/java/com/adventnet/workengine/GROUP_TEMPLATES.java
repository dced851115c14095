/*
 * Holds compile-time string constants naming a table and two keys, each key paired with an int
 * giving its 1-based position in declaration order.
 */
package com.adventnet.workengine;

public final class GROUP_TEMPLATES{
    /**
     * The private constructor blocks instantiation, so these members are only reached statically.
     */
    private GROUP_TEMPLATES(){
    }

    public static final String TABLE = "Group_Templates";

    // field GROUP_TEMPLATE_ID
    public static final String GROUP_TEMPLATE_ID = "GROUP_TEMPLATE_ID";
    public static final int GROUP_TEMPLATE_ID_IDX = 1;

    // field RELVAR_ID
    public static final String RELVAR_ID = "RELVAR_ID";
    public static final int RELVAR_ID_IDX = 2;

}
