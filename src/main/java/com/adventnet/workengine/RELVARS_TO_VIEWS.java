/*
 * Names the Relvars_To_Views table, with RELVAR_ID at position 1 and VIEW_ID at position 2.
 */
package com.adventnet.workengine;

public final class RELVARS_TO_VIEWS
{
    private RELVARS_TO_VIEWS()
    {
    }
    public static final String TABLE="Relvars_To_Views";
    public static final String RELVAR_ID="RELVAR_ID";
    public static final int RELVAR_ID_IDX=1;
    public static final String VIEW_ID="VIEW_ID";
    public static final int VIEW_ID_IDX=2;
    
}
