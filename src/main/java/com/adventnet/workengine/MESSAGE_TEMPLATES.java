/*
 * Names a table and a single key, MESSAGE_TEMPLATE_ID, at position 1.
 */
package com.adventnet.workengine;

public final class MESSAGE_TEMPLATES{
    private MESSAGE_TEMPLATES(){
    }

    public static final String TABLE = "Message_Templates";

    // field MESSAGE_TEMPLATE_ID
    public static final String MESSAGE_TEMPLATE_ID = "MESSAGE_TEMPLATE_ID";
    public static final int MESSAGE_TEMPLATE_ID_IDX = 1;

}
