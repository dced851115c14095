/*
 * Names the Pointer_Fk_Attributes table and its three columns at positions 1 to 3; POINTER_ID is
 * the same string POINTERS_IN_PATH uses, though there it sits at position 2.
 */
package com.adventnet.workengine;

public final class POINTER_FK_ATTRIBUTES
{
    private POINTER_FK_ATTRIBUTES()
    {
    }
    public static final String TABLE="Pointer_Fk_Attributes";
    public static final String POINTER_ID="POINTER_ID";
    public static final int POINTER_ID_IDX=1;
    public static final String FK_ATTRIBUTE="FK_ATTRIBUTE";
    public static final int FK_ATTRIBUTE_IDX=2;
    public static final String FK_REF_ATTRIBUTE="FK_REF_ATTRIBUTE";
    public static final int FK_REF_ATTRIBUTE_IDX=3;
    
}
