/*
 * Names the Print_Task_Expr table and its three columns at positions 1 to 3; it mirrors
 * PRINT_LOG_EXPR without the data column and is keyed by TASK_TEMPLATE_ID.
 */
package com.adventnet.workengine;

public final class PRINT_TASK_EXPR
{
    private PRINT_TASK_EXPR()
    {
    }
    public static final String TABLE="Print_Task_Expr";
    public static final String TASK_TEMPLATE_ID="TASK_TEMPLATE_ID";
    public static final int TASK_TEMPLATE_ID_IDX=1;
    public static final String SEQUENCE_NUMBER="SEQUENCE_NUMBER";
    public static final int SEQUENCE_NUMBER_IDX=2;
    public static final String EXPRESSION_ID="EXPRESSION_ID";
    public static final int EXPRESSION_ID_IDX=3;
    
}
