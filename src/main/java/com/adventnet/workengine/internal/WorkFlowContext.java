package com.adventnet.workengine.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.workengine.message.WorkFlowMessage;

import java.io.Serializable;

import javax.transaction.Transaction;

/**
 * What one workflow run carries: the template, the message, the caller's credential, the
 * caller's transaction and the time limit of the run's own transaction.
 */
public class WorkFlowContext implements Serializable {

    /**
     * Starts at -1 and stays there until setTemplateID is called.
     */
    private long templateID = -1;
    private WorkFlowMessage message = null;
    /**
     * Serialized with the context, so a non-null credential must itself be Serializable or writing
     * the context fails.
     */
    private Credential credential = null;
    /**
     * Transient: a context read back from a stream has no caller transaction here, only null.
     */
    private transient Transaction transactionContext = null;
    /** Negative until set: the run then takes no transaction of its own. */
    private int transactionTime = -1;

    public long getTemplateID() {
        return templateID;
    }

    public void setTemplateID(long templateID) {
        this.templateID = templateID;
    }

    public WorkFlowMessage getMessage() {
        return message;
    }

    public void setMessage(WorkFlowMessage message) {
        this.message = message;
    }

    public Credential getCredential() {
        return credential;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    public Transaction getTransactionContext() {
        return transactionContext;
    }

    public void setTransactionContext(Transaction transactionContext) {
        this.transactionContext = transactionContext;
    }

    public int getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(int transactionTime) {
        this.transactionTime = transactionTime;
    }
}
