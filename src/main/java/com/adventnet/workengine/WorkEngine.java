package com.adventnet.workengine;

import com.adventnet.workengine.message.WorkFlowMessage;

import java.util.List;

/**
 * The engine an application uses to prepare and run its workflows. A workflow is run
 * synchronously, returning its message, or on the engine's thread pool, reporting its end to a
 * WorkFlowResultListener.
 */
public interface WorkEngine {

    String getWorkEngineName();

    /**
     * The example calls this after setting the workflow name and before setting any template
     * variable.
     */
    void initWorkFlowMessage(String templateName, WorkFlowMessage message) throws WorkEngineException;

    void initWorkFlowMessage(long wfTemplateID, WorkFlowMessage message) throws WorkEngineException;

    /**
     * Runs in the caller's thread and returns the message holding the results.
     */
    WorkFlowMessage executeWorkFlow(WorkFlowMessage msg) throws WorkFlowExecutionException;

    WorkFlowMessage executeWorkFlowWithoutTransaction(WorkFlowMessage msg) throws WorkFlowExecutionException;

    WorkFlowMessage executeWorkFlowInNewTransaction(WorkFlowMessage message) throws WorkFlowExecutionException;

    /**
     * Returns without waiting. The end of the run reaches the listener from the engine's thread
     * pool, as in the example's "&" runs.
     */
    void executeWorkFlow(WorkFlowMessage message, WorkFlowResultListener wfl) throws WorkFlowExecutionException;

    void executeWorkFlowWithUserTransaction(WorkFlowMessage message, WorkFlowResultListener wfl, Integer transactionTime) throws WorkFlowExecutionException;

    void executeWorkFlowWithoutTransaction(WorkFlowMessage message, WorkFlowResultListener wfl) throws WorkFlowExecutionException;

    void executeWorkFlowInNewTransaction(WorkFlowMessage message, WorkFlowResultListener wfl) throws WorkFlowExecutionException;

    void suspendWorkEngine();

    void resumeWorkEngine();

    void startWorkEngine();

    void stopWorkEngine();

    /**
     * The example asks for type "demo".
     */
    List getWorkFlowNamesByType(String wfType) throws WorkEngineException;
}
