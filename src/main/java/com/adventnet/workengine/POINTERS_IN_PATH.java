/*
 * Names the Pointers_In_Path table and its three columns at positions 1 to 3; its layout is that
 * of RELATIONS_IN_PATH with POINTER_ID in place of RELATION_ID.
 */
package com.adventnet.workengine;

public final class POINTERS_IN_PATH
{
    private POINTERS_IN_PATH()
    {
    }
    public static final String TABLE="Pointers_In_Path";
    public static final String PATH_ID="PATH_ID";
    public static final int PATH_ID_IDX=1;
    public static final String POINTER_ID="POINTER_ID";
    public static final int POINTER_ID_IDX=2;
    public static final String PATH_INDEX="PATH_INDEX";
    public static final int PATH_INDEX_IDX=3;
    
}
