package com.adventnet.workengine.executor;

import com.adventnet.workengine.message.WorkFlowMessage;

/**
 * Implemented by the classes that a Custom_Bool_Expr row names in its CLASS_NAME column. The
 * executor loads the class through the workflow's class loader utility, creates a new instance
 * with its public no-argument constructor for every evaluation and uses the returned value as
 * the value of the boolean expression.
 */
public interface CustomBooleanExpression {

    /**
     * Evaluates the expression.
     * @param message the message of the running workflow, with its template variables and constants.
     * @return the value of the boolean expression.
     */
    boolean evaluate(WorkFlowMessage message);
}
