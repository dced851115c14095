package com.adventnet.workengine.internal;

/**
 * Told when a workflow run on the thread pool is requested and when it starts.
 */
public interface WorkFlowListener {

    /**
     * Called when a run is asked for on the pool.
     */
    void workFlowRequested();

    /**
     * Called when that run begins on a pool thread.
     */
    void workFlowStarted();
}
