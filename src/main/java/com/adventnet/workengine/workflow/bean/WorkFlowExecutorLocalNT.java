package com.adventnet.workengine.workflow.bean;

import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.message.WorkFlowMessage;

/**
 * The bean that runs a workflow in a new transaction of its own.
 */
public interface WorkFlowExecutorLocalNT {

    /**
     * The run commits or rolls back on its own, apart from any transaction the caller holds.
     */
    WorkFlowMessage executeWorkFlowInNewTransaction(WorkFlowExec wfe) throws WorkFlowExecutionException;

    /**
     * The outcome reaches the caller only through the listener.
     */
    void executeWorkFlowInNewTransaction(WorkFlowExec wfe, WorkFlowResultListener listener) throws WorkEngineException;
}
