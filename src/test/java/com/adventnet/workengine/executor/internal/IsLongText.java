package com.adventnet.workengine.executor.internal;

import com.adventnet.workengine.executor.CustomBooleanExpression;
import com.adventnet.workengine.message.WorkFlowMessage;

/**
 * A custom boolean expression of the Exprs workflow: its variable s has more than three letters.
 */
public class IsLongText implements CustomBooleanExpression {

    public boolean evaluate(WorkFlowMessage message) {
        // More than three means four letters or more. A null s throws NullPointerException.
        return ((String) message.getTemplateVariable("Exprs", "s")).length() > 3;
    }
}
