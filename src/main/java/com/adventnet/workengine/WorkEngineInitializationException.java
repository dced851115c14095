package com.adventnet.workengine;

/**
 * Thrown when a WorkEngine cannot be created: no configuration row, a bad thread count, or a
 * system template that cannot be read.
 */
public class WorkEngineInitializationException extends WorkEngineException {

    /**
     * This extends WorkEngineException, so a caller that catches the base type also catches a
     * failure to create an engine.
     */
    public WorkEngineInitializationException(String message) {
        super(message);
    }

    public WorkEngineInitializationException(Throwable cause) {
        super(cause);
    }

    public WorkEngineInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
