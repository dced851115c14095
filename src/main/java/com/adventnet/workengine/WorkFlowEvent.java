package com.adventnet.workengine;

import com.adventnet.workengine.message.WorkFlowMessage;

import java.io.Serializable;

/**
 * The outcome of one workflow run: its message, a text, the result code and the cause of a
 * failure.
 */
public class WorkFlowEvent implements Serializable {

    private WorkFlowMessage message;
    private String text;
    private long code;
    private Throwable cause;

    /**
     * The code takes the values WorkFlowResultListener lists: -1 completed, 1 failed, 2
     * terminated, 10 any other error.
     */
    public WorkFlowEvent(WorkFlowMessage message, String text, long code, Throwable cause) {
        this.message = message;
        this.text = text;
        this.code = code;
        this.cause = cause;
    }

    public WorkFlowMessage getMessage() {
        return message;
    }

    public String getText() {
        return text;
    }

    public long getCode() {
        return code;
    }

    public Throwable getCause() {
        return cause;
    }

    /**
     * The message and cause are left out. The example prints the message separately.
     */
    public String toString() {
        return "WorkFlowEvent[code=" + code + ", text=" + text + "]";
    }
}
