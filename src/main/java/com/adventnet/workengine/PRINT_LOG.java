/*
 * Names the Print_Log table and its four columns with 1-based positions.
 */
package com.adventnet.workengine;

public final class PRINT_LOG
{
    private PRINT_LOG()
    {
    }
    public static final String TABLE="Print_Log";
    /**
     * PRINT_ID also opens PRINT_LOG_EXPR and PRINT_LOG_RELVARS at position 1, the column string
     * those tables share with this one.
     */
    public static final String PRINT_ID="PRINT_ID";
    public static final int PRINT_ID_IDX=1;
    public static final String WORKFLOW_TEMPLATE_ID="WORKFLOW_TEMPLATE_ID";
    public static final int WORKFLOW_TEMPLATE_ID_IDX=2;
    public static final String WORKFLOW_INSTANCE_ID="WORKFLOW_INSTANCE_ID";
    public static final int WORKFLOW_INSTANCE_ID_IDX=3;
    public static final String LOG_TIME="LOG_TIME";
    public static final int LOG_TIME_IDX=4;
    
}
