/*
 * Names the Projection_Operator table and its two columns, VIEW_ID at position 1 and
 * INPUT_RELVAR_ID at position 2.
 */
package com.adventnet.workengine;

public final class PROJECTION_OPERATOR
{
    private PROJECTION_OPERATOR()
    {
    }
    public static final String TABLE="Projection_Operator";
    public static final String VIEW_ID="VIEW_ID";
    public static final int VIEW_ID_IDX=1;
    public static final String INPUT_RELVAR_ID="INPUT_RELVAR_ID";
    public static final int INPUT_RELVAR_ID_IDX=2;
    
}
