/*
 * Names the Relations_In_Path table and its three columns at positions 1 to 3; PATH_ID and
 * RELATION_ID reuse the first column strings of PATHS and RELATIONS.
 */
package com.adventnet.workengine;

public final class RELATIONS_IN_PATH
{
    private RELATIONS_IN_PATH()
    {
    }
    public static final String TABLE="Relations_In_Path";
    public static final String PATH_ID="PATH_ID";
    public static final int PATH_ID_IDX=1;
    public static final String RELATION_ID="RELATION_ID";
    public static final int RELATION_ID_IDX=2;
    public static final String PATH_INDEX="PATH_INDEX";
    public static final int PATH_INDEX_IDX=3;
    
}
