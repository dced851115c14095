/*
 * Names a table and four keys at positions 1 to 4. The first three keys repeat the names and
 * positions in INNER_JOIN_ATTRIBS exactly.
 */
package com.adventnet.workengine;

public final class INNER_JOIN_TABLES{
    private INNER_JOIN_TABLES(){
    }

    public static final String TABLE = "Inner_Join_Tables";

    // field VIEW_ID
    public static final String VIEW_ID = "VIEW_ID";
    public static final int VIEW_ID_IDX = 1;

    // field FIRST_RELVAR_ID
    public static final String FIRST_RELVAR_ID = "FIRST_RELVAR_ID";
    public static final int FIRST_RELVAR_ID_IDX = 2;

    // field SECOND_RELVAR_ID
    public static final String SECOND_RELVAR_ID = "SECOND_RELVAR_ID";
    public static final int SECOND_RELVAR_ID_IDX = 3;

    // field SEQUENCE_ID
    public static final String SEQUENCE_ID = "SEQUENCE_ID";
    /**
     * SEQUENCE_ID is the one key here that INNER_JOIN_ATTRIBS lacks, and it takes the next
     * position, 4.
     */
    public static final int SEQUENCE_ID_IDX = 4;

}
