package com.adventnet.workengine.internal;

/**
 * Makes the WorkFlowListener told of each workflow run on the thread pool; named by the system
 * property WorkFlowListenerFactoryName.
 */
public interface WorkFlowListenerFactory {

    /**
     * Returns the listener to tell about one pooled run.
     */
    WorkFlowListener getListenerInstance();
}
