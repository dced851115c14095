/*
 * Names a table and two keys at positions 1 and 2. VIEW_ID has the same name and position, 1, in
 * INNER_JOIN_ATTRIBS and INNER_JOIN_TABLES.
 */
package com.adventnet.workengine;

public final class INNER_JOIN{
    private INNER_JOIN(){
    }

    public static final String TABLE = "Inner_Join";

    // field VIEW_ID
    public static final String VIEW_ID = "VIEW_ID";
    public static final int VIEW_ID_IDX = 1;

    // field IS_KEY_BASED_JOIN
    public static final String IS_KEY_BASED_JOIN = "IS_KEY_BASED_JOIN";
    public static final int IS_KEY_BASED_JOIN_IDX = 2;

}
