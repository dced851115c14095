package com.adventnet.workengine;

/**
 * Told how a workflow run on the engine's thread pool ended.
 */
public interface WorkFlowResultListener {

    /**
     * Called once a run ends; the event's code is -1 when it completed, 1 when it failed,
     * 2 when it was terminated and 10 for any other error.
     */
    void notifyListener(WorkFlowEvent event);
}
