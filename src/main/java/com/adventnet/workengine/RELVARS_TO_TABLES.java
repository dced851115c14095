/*
 * Names the Relvars_To_Tables table, with RELVAR_ID at position 1 and TABLE_NAME at position 2.
 */
package com.adventnet.workengine;

public final class RELVARS_TO_TABLES
{
    private RELVARS_TO_TABLES()
    {
    }
    public static final String TABLE="Relvars_To_Tables";
    public static final String RELVAR_ID="RELVAR_ID";
    public static final int RELVAR_ID_IDX=1;
    public static final String TABLE_NAME="TABLE_NAME";
    public static final int TABLE_NAME_IDX=2;
    
}
