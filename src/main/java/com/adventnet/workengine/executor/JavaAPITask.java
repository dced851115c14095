package com.adventnet.workengine.executor;

import com.adventnet.workengine.message.WorkFlowMessage;

import java.util.Properties;

/**
 * Implemented by the classes that a Java_Api row names in its CLASS_NAME column. The executor
 * loads the class through the workflow's class loader utility, creates a new instance with its
 * public no-argument constructor every time the task runs and calls execute. An exception thrown
 * here fails the workflow run.
 */
public interface JavaAPITask {

    /**
     * Runs the task.
     * @param message the message of the running workflow; the task reads and sets its template variables.
     * @param taskConstants the task's constants: CONSTANT_NAME -> CONSTANT_VALUE of its Default_Task_Conf rows.
     */
    void execute(WorkFlowMessage message, Properties taskConstants) throws Exception;
}
