/*
 * Names a table and six keys at positions 1 to 6. The first three match ITER_DATAOBJ_TASK, and
 * TABLE_NAME, STATEMENT_ID and BOOLEAN_EXPRESSION_ID follow.
 */
package com.adventnet.workengine;

public final class ITER_TABLE_TASK{
    private ITER_TABLE_TASK(){
    }

    public static final String TABLE = "Iter_Table_Task";

    // field TASK_TEMPLATE_ID
    public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
    public static final int TASK_TEMPLATE_ID_IDX = 1;

    // field TEMPLATE_ID
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX = 2;

    // field VARIABLE_NAME
    public static final String VARIABLE_NAME = "VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX = 3;

    // field TABLE_NAME
    public static final String TABLE_NAME = "TABLE_NAME";
    /**
     * TABLE_NAME at 4 takes the slot that ITER_DATAOBJ_TASK gives to OUT_TEMPLATE_ID, so position
     * 4 names a different key in each class.
     */
    public static final int TABLE_NAME_IDX = 4;

    // field STATEMENT_ID
    public static final String STATEMENT_ID = "STATEMENT_ID";
    public static final int STATEMENT_ID_IDX = 5;

    // field BOOLEAN_EXPRESSION_ID
    public static final String BOOLEAN_EXPRESSION_ID = "BOOLEAN_EXPRESSION_ID";
    public static final int BOOLEAN_EXPRESSION_ID_IDX = 6;

}
