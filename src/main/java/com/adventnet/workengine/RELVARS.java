/*
 * Names the Relvars table and its two columns, RELVAR_ID at position 1 and RELVAR_NAME at position
 * 2.
 */
package com.adventnet.workengine;

public final class RELVARS
{
    private RELVARS()
    {
    }
    public static final String TABLE="Relvars";
    public static final String RELVAR_ID="RELVAR_ID";
    public static final int RELVAR_ID_IDX=1;
    public static final String RELVAR_NAME="RELVAR_NAME";
    public static final int RELVAR_NAME_IDX=2;
    
}
