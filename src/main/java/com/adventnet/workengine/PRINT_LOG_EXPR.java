/*
 * Names the Print_Log_Expr table and its four columns at positions 1 to 4.
 */
package com.adventnet.workengine;

public final class PRINT_LOG_EXPR
{
    private PRINT_LOG_EXPR()
    {
    }
    public static final String TABLE="Print_Log_Expr";
    public static final String PRINT_ID="PRINT_ID";
    public static final int PRINT_ID_IDX=1;
    /**
     * Apart from the table name, it differs from PRINT_LOG_RELVARS only by using EXPRESSION_ID and
     * EXPRESSION_DATA for positions 3 and 4.
     */
    public static final String SEQUENCE_NUMBER="SEQUENCE_NUMBER";
    public static final int SEQUENCE_NUMBER_IDX=2;
    public static final String EXPRESSION_ID="EXPRESSION_ID";
    public static final int EXPRESSION_ID_IDX=3;
    public static final String EXPRESSION_DATA="EXPRESSION_DATA";
    public static final int EXPRESSION_DATA_IDX=4;
    
}
