/*
 * Names a table and three keys at positions 1 to 3, with KEY_NAME and KEY_VALUE adjacent at 2 and
 * 3 after INPUT_ID.
 */
package com.adventnet.workengine;

public final class MESSAGE_KEYS{
    private MESSAGE_KEYS(){
    }

    public static final String TABLE = "Message_Keys";

    // field INPUT_ID
    public static final String INPUT_ID = "INPUT_ID";
    public static final int INPUT_ID_IDX = 1;

    // field KEY_NAME
    public static final String KEY_NAME = "KEY_NAME";
    public static final int KEY_NAME_IDX = 2;

    // field KEY_VALUE
    public static final String KEY_VALUE = "KEY_VALUE";
    public static final int KEY_VALUE_IDX = 3;

}
