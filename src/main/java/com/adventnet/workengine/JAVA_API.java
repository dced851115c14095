/*
 * Names a table and three keys at positions 1 to 3. TASK_TEMPLATE_ID at 1 matches
 * LOOP_TASK_TEMPLATE and the two ITER_ task classes.
 */
package com.adventnet.workengine;

public final class JAVA_API{
    private JAVA_API(){
    }

    public static final String TABLE = "Java_Api";

    // field TASK_TEMPLATE_ID
    public static final String TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID";
    public static final int TASK_TEMPLATE_ID_IDX = 1;

    // field CLASS_NAME
    public static final String CLASS_NAME = "CLASS_NAME";
    public static final int CLASS_NAME_IDX = 2;

    // field DESCRIPTION
    public static final String DESCRIPTION = "DESCRIPTION";
    /**
     * DESCRIPTION is at 3 here but at 4 in INSTANCES.
     */
    public static final int DESCRIPTION_IDX = 3;

}
