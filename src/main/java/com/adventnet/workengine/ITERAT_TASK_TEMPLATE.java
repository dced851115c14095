/*
 * Names a table and four keys at positions 1 to 4. Its first key is ITERATOR_TASK_TEMPLATE_ID, not
 * the TASK_TEMPLATE_ID that the ITER_ task classes use.
 */
package com.adventnet.workengine;

public final class ITERAT_TASK_TEMPLATE{
    private ITERAT_TASK_TEMPLATE(){
    }

    public static final String TABLE = "Iterat_Task_Template";

    // field ITERATOR_TASK_TEMPLATE_ID
    public static final String ITERATOR_TASK_TEMPLATE_ID = "ITERATOR_TASK_TEMPLATE_ID";
    public static final int ITERATOR_TASK_TEMPLATE_ID_IDX = 1;

    // field RELVAR_ID
    public static final String RELVAR_ID = "RELVAR_ID";
    public static final int RELVAR_ID_IDX = 2;

    // field STATEMENT_ID
    public static final String STATEMENT_ID = "STATEMENT_ID";
    public static final int STATEMENT_ID_IDX = 3;

    // field ITERATE_SERIALLY
    public static final String ITERATE_SERIALLY = "ITERATE_SERIALLY";
    /**
     * ITERATE_SERIALLY at 4 follows STATEMENT_ID at 3, while the ITER_ classes place STATEMENT_ID
     * at 6 and 5.
     */
    public static final int ITERATE_SERIALLY_IDX = 4;

}
