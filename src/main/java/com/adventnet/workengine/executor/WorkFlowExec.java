package com.adventnet.workengine.executor;

import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.internal.WorkFlowContext;

/**
 * Runs one workflow in the context it was given.
 */
public interface WorkFlowExec {

    /**
     * This is the context the workflow runs in. executeWorkFlow returns it with the results in its
     * message.
     */
    WorkFlowContext getContext();

    /**
     * Runs the workflow and returns its context, whose message holds the results.
     */
    WorkFlowContext executeWorkFlow() throws WorkFlowExecutionException;

    /**
     * Makes a running workflow end at its next unit.
     */
    void stopWorkFlow();
}
