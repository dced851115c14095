/*
 * Names a table and four keys at positions 1 to 4. TABLE_NAME sits at 4 here but at 3 in
 * INT_DATAOBJ_EXPR, so a key's index depends on its class.
 */
package com.adventnet.workengine;

public final class INTEGRAL_ROW_COUNT{
    private INTEGRAL_ROW_COUNT(){
    }

    /**
     * TABLE holds this class's table string, which is distinct from the TABLE_NAME key.
     */
    public static final String TABLE = "Integral_Row_Count";

    // field INTEGRAL_EXPRESSION_ID
    public static final String INTEGRAL_EXPRESSION_ID = "INTEGRAL_EXPRESSION_ID";
    public static final int INTEGRAL_EXPRESSION_ID_IDX = 1;

    // field TEMPLATE_ID
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final int TEMPLATE_ID_IDX = 2;

    // field VARIABLE_NAME
    public static final String VARIABLE_NAME = "VARIABLE_NAME";
    public static final int VARIABLE_NAME_IDX = 3;

    // field TABLE_NAME
    public static final String TABLE_NAME = "TABLE_NAME";
    public static final int TABLE_NAME_IDX = 4;

}
