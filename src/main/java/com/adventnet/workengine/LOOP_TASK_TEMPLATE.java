/*
 * Names a table and four keys at positions 1 to 4, led by TASK_TEMPLATE_ID and STATEMENT_ID at 1
 * and 2.
 */
package com.adventnet.workengine;

public final class LOOP_TASK_TEMPLATE{
    private LOOP_TASK_TEMPLATE(){
    }

    public static final String TABLE = "Loop_Task_Template";

    // field TASK_TEMPLATE_ID
    public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
    public static final int TASK_TEMPLATE_ID_IDX = 1;

    // field STATEMENT_ID
    public static final String STATEMENT_ID = "STATEMENT_ID";
    public static final int STATEMENT_ID_IDX = 2;

    // field REPEAT_COUNT
    public static final String REPEAT_COUNT = "REPEAT_COUNT";
    /**
     * REPEAT_COUNT is a key string, and REPEAT_COUNT_IDX, 3, is only its position, not a count.
     */
    public static final int REPEAT_COUNT_IDX = 3;

    // field SEQUENTIAL
    public static final String SEQUENTIAL = "SEQUENTIAL";
    public static final int SEQUENTIAL_IDX = 4;

}
