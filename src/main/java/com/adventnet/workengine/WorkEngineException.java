package com.adventnet.workengine;

/**
 * The base of every error the WorkEngine reports to its caller.
 */
public class WorkEngineException extends Exception {

    /**
     * Catching this type also catches initialization and execution errors, as the example does.
     */
    public WorkEngineException(String message) {
        super(message);
    }

    public WorkEngineException(Throwable cause) {
        super(cause);
    }

    public WorkEngineException(String message, Throwable cause) {
        super(message, cause);
    }
}
