/*
 * Names the Paths table and its five columns, numbered 1 to 5 in declaration order.
 */
package com.adventnet.workengine;

public final class PATHS
{
    private PATHS()
    {
    }
    public static final String TABLE="Paths";
    public static final String PATH_ID="PATH_ID";
    public static final int PATH_ID_IDX=1;
    /**
     * The node columns here carry a PATH_ prefix, unlike SOURCE_NODE and DESTINATION_NODE in
     * RELATIONS.
     */
    public static final String PATH_SOURCE_NODE="PATH_SOURCE_NODE";
    public static final int PATH_SOURCE_NODE_IDX=2;
    public static final String PATH_DESTINATION_NODE="PATH_DESTINATION_NODE";
    public static final int PATH_DESTINATION_NODE_IDX=3;
    public static final String PATH_LENGTH="PATH_LENGTH";
    public static final int PATH_LENGTH_IDX=4;
    public static final String PATH_WEIGHT="PATH_WEIGHT";
    public static final int PATH_WEIGHT_IDX=5;
    
}
