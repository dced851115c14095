/*
 * Names the Proj_Opr_Output table and its five columns at positions 1 to 5; the first two repeat
 * those of PROJECTION_OPERATOR in both name and position.
 */
package com.adventnet.workengine;

public final class PROJ_OPR_OUTPUT
{
    private PROJ_OPR_OUTPUT()
    {
    }
    public static final String TABLE="Proj_Opr_Output";
    public static final String VIEW_ID="VIEW_ID";
    public static final int VIEW_ID_IDX=1;
    public static final String INPUT_RELVAR_ID="INPUT_RELVAR_ID";
    public static final int INPUT_RELVAR_ID_IDX=2;
    public static final String INPUT_ATTRIBUTE_NAME="INPUT_ATTRIBUTE_NAME";
    public static final int INPUT_ATTRIBUTE_NAME_IDX=3;
    /**
     * IS_RENAMED and RENAMED_ATTRIBUTE_RENAME take the last two positions, 4 and 5.
     */
    public static final String IS_RENAMED="IS_RENAMED";
    public static final int IS_RENAMED_IDX=4;
    public static final String RENAMED_ATTRIBUTE_RENAME="RENAMED_ATTRIBUTE_RENAME";
    public static final int RENAMED_ATTRIBUTE_RENAME_IDX=5;
    
}
