/*
 * Names a table and six keys at positions 1 to 6. After the id come two template-and-variable
 * pairs, one plain and one prefixed OUT_, and then STATEMENT_ID.
 */
package com.adventnet.workengine;

public final class ITER_DATAOBJ_TASK{
    private ITER_DATAOBJ_TASK(){
    }

    public static final String TABLE = "Iter_DataObj_Task";

    // field TASK_TEMPLATE_ID
    public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
    public static final int TASK_TEMPLATE_ID_IDX = 1;

    // field TEMPLATE_ID
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX = 2;

    // field VARIABLE_NAME
    public static final String VARIABLE_NAME = "VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX = 3;

    // field OUT_TEMPLATE_ID
    public static final String OUT_TEMPLATE_ID = "OUT_TEMPLATE_ID";
    /**
     * OUT_TEMPLATE_ID and OUT_VARIABLE_NAME at 4 and 5 mirror TEMPLATE_ID and VARIABLE_NAME at 2
     * and 3, offset by two positions.
     */
    public static final int OUT_TEMPLATE_ID_IDX = 4;

    // field OUT_VARIABLE_NAME
    public static final String OUT_VARIABLE_NAME = "OUT_VARIABLE_NAME";
    public static final int OUT_VARIABLE_NAME_IDX = 5;

    // field STATEMENT_ID
    public static final String STATEMENT_ID = "STATEMENT_ID";
    /**
     * STATEMENT_ID is last at 6, while ITER_TABLE_TASK places the same key at 5.
     */
    public static final int STATEMENT_ID_IDX = 6;

}
