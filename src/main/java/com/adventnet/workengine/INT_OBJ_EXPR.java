/*
 * Names a table and four keys at positions 1 to 4. OBJECT_NAME at 2 matches its position in
 * INT_DATAOBJ_EXPR.
 */
package com.adventnet.workengine;

public final class INT_OBJ_EXPR{
    private INT_OBJ_EXPR(){
    }

    public static final String TABLE = "Int_Obj_Expr";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field OBJECT_NAME
    public static final String OBJECT_NAME = "OBJECT_NAME";
    public static final int OBJECT_NAME_IDX = 2;

    // field ATTRIBUTE_NAME
    public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
    public static final int ATTRIBUTE_NAME_IDX = 3;

    // field IS_HASHMAP
    public static final String IS_HASHMAP = "IS_HASHMAP";
    /**
     * IS_HASHMAP is last at 4. Static final constants like these are inlined into calling classes,
     * so changing any value means recompiling those callers.
     */
    public static final int IS_HASHMAP_IDX = 4;

}
