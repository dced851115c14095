/*
 * Names the Print_Log_RelVars table and its four columns at positions 1 to 4.
 */
package com.adventnet.workengine;

public final class PRINT_LOG_RELVARS
{
    private PRINT_LOG_RELVARS()
    {
    }
    public static final String TABLE="Print_Log_RelVars";
    public static final String PRINT_ID="PRINT_ID";
    public static final int PRINT_ID_IDX=1;
    public static final String SEQUENCE_NUMBER="SEQUENCE_NUMBER";
    public static final int SEQUENCE_NUMBER_IDX=2;
    /**
     * RELVAR_ID is the same string as the first column of RELVARS, but here it sits at position 3
     * rather than 1.
     */
    public static final String RELVAR_ID="RELVAR_ID";
    public static final int RELVAR_ID_IDX=3;
    public static final String RELVAR_DATA="RELVAR_DATA";
    public static final int RELVAR_DATA_IDX=4;
    
}
