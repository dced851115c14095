/*
 * Names the Relations table and its four columns at positions 1 to 4.
 */
package com.adventnet.workengine;

public final class RELATIONS
{
    private RELATIONS()
    {
    }
    public static final String TABLE="Relations";
    public static final String RELATION_ID="RELATION_ID";
    public static final int RELATION_ID_IDX=1;
    /**
     * SOURCE_NODE and DESTINATION_NODE lack the PATH_ prefix their counterparts carry in PATHS,
     * and RELATION_WEIGHT comes last at position 4.
     */
    public static final String SOURCE_NODE="SOURCE_NODE";
    public static final int SOURCE_NODE_IDX=2;
    public static final String DESTINATION_NODE="DESTINATION_NODE";
    public static final int DESTINATION_NODE_IDX=3;
    public static final String RELATION_WEIGHT="RELATION_WEIGHT";
    public static final int RELATION_WEIGHT_IDX=4;
    
}
