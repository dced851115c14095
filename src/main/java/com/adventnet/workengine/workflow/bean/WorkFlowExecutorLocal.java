package com.adventnet.workengine.workflow.bean;

import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.message.WorkFlowMessage;

/**
 * The bean that runs a workflow in the caller's transaction, or in one of its own when the
 * caller has none.
 */
public interface WorkFlowExecutorLocal {

    /**
     * Returns the message once the run has finished; a failed run throws instead.
     */
    WorkFlowMessage executeWorkFlow(WorkFlowExec wfe) throws WorkFlowExecutionException;

    /**
     * Returns nothing: the outcome reaches the caller only through the listener.
     */
    void executeWorkFlow(WorkFlowExec wfe, WorkFlowResultListener listener) throws WorkEngineException;
}
