package com.adventnet.workengine.executor.internal;

import com.adventnet.workengine.WorkEngineException;

/**
 * Runs a prepared workflow executor on a pool thread and reports its end to the listener.
 */
public interface WorkFlowExecutionHandler {

    /**
     * Failures of the run's start surface as WorkEngineException.
     */
    void execute() throws WorkEngineException;

    void stop() throws WorkEngineException;
}
