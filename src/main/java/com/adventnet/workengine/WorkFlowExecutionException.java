package com.adventnet.workengine;

/**
 * Thrown when a workflow cannot be run or one of its units fails.
 */
public class WorkFlowExecutionException extends WorkEngineException {

    /**
     * This extends WorkEngineException. RelationSupport names the failing task, view or relvar in
     * the message.
     */
    public WorkFlowExecutionException(String message) {
        super(message);
    }

    public WorkFlowExecutionException(Throwable cause) {
        super(cause);
    }

    public WorkFlowExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
