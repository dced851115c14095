/*
 * Names the Parent_Class_Expr table and its two columns, PARENT_EXPR_ID at position 1 and IS_GROUP
 * at position 2.
 */
package com.adventnet.workengine;

public final class PARENT_CLASS_EXPR
{
    private PARENT_CLASS_EXPR()
    {
    }
    public static final String TABLE="Parent_Class_Expr";
    public static final String PARENT_EXPR_ID="PARENT_EXPR_ID";
    public static final int PARENT_EXPR_ID_IDX=1;
    public static final String IS_GROUP="IS_GROUP";
    public static final int IS_GROUP_IDX=2;
    
}
