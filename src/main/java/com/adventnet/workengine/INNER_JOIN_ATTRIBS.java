/*
 * Defines string constants for a table and five keys, numbered 1 to 5 in declaration order. The
 * FIRST_ and SECOND_ keys form matching pairs for a relvar id and an attribute.
 */
package com.adventnet.workengine;

public final class INNER_JOIN_ATTRIBS{
    private INNER_JOIN_ATTRIBS(){
    }

    public static final String TABLE = "Inner_Join_Attribs";

    // field VIEW_ID
    public static final String VIEW_ID = "VIEW_ID";
    /**
     * Positions are consecutive from 1. A key added after SECOND_RELVAR_ATTRIBUTE would take 6,
     * and reordering keys shifts every later index.
     */
    public static final int VIEW_ID_IDX = 1;

    // field FIRST_RELVAR_ID
    public static final String FIRST_RELVAR_ID = "FIRST_RELVAR_ID";
    public static final int FIRST_RELVAR_ID_IDX = 2;

    // field SECOND_RELVAR_ID
    public static final String SECOND_RELVAR_ID = "SECOND_RELVAR_ID";
    public static final int SECOND_RELVAR_ID_IDX = 3;

    // field FIRST_RELVAR_ATTRIBUTE
    public static final String FIRST_RELVAR_ATTRIBUTE = "FIRST_RELVAR_ATTRIBUTE";
    public static final int FIRST_RELVAR_ATTRIBUTE_IDX = 4;

    // field SECOND_RELVAR_ATTRIBUTE
    public static final String SECOND_RELVAR_ATTRIBUTE = "SECOND_RELVAR_ATTRIBUTE";
    public static final int SECOND_RELVAR_ATTRIBUTE_IDX = 5;

}
