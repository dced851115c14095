package com.adventnet.workengine.executor.internal;

import com.adventnet.workengine.WorkFlowExecutionException;

/**
 * Thrown when a running workflow is stopped through stopWorkFlow; the run ends at its next unit.
 */
public class WorkFlowTerminationException extends WorkFlowExecutionException {

    /**
     * Being a WorkFlowExecutionException, a stop is caught by any handler of that type.
     */
    public WorkFlowTerminationException(String message) {
        super(message);
    }

    public WorkFlowTerminationException(Throwable cause) {
        super(cause);
    }

    public WorkFlowTerminationException(String message, Throwable cause) {
        super(message, cause);
    }
}
