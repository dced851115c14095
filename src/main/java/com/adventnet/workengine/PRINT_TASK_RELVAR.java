/*
 * Names the Print_Task_Relvar table and its three columns at positions 1 to 3; the table string
 * ends in a singular "Relvar", unlike Print_Log_RelVars.
 */
package com.adventnet.workengine;

public final class PRINT_TASK_RELVAR
{
    private PRINT_TASK_RELVAR()
    {
    }
    public static final String TABLE="Print_Task_Relvar";
    public static final String TASK_TEMPLATE_ID="TASK_TEMPLATE_ID";
    public static final int TASK_TEMPLATE_ID_IDX=1;
    public static final String SEQUENCE_NUMBER="SEQUENCE_NUMBER";
    public static final int SEQUENCE_NUMBER_IDX=2;
    public static final String RELVAR_ID="RELVAR_ID";
    public static final int RELVAR_ID_IDX=3;
    
}
