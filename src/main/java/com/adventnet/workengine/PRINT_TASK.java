/*
 * Names the Print_Task table and its only column, TASK_TEMPLATE_ID, at position 1.
 */
package com.adventnet.workengine;

public final class PRINT_TASK
{
    private PRINT_TASK()
    {
    }
    public static final String TABLE="Print_Task";
    public static final String TASK_TEMPLATE_ID="TASK_TEMPLATE_ID";
    public static final int TASK_TEMPLATE_ID_IDX=1;
    
}
