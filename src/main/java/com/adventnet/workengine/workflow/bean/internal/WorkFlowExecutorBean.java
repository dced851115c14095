/*
 * Runs a workflow inside the calling thread's transaction when one exists, and otherwise inside
 * one it begins and ends itself. Each public method calls txBegin, runs the WorkFlowExec, sets
 * commit only once the run has finished, and calls txEnd in finally. txEnd then reads the commit,
 * began and txm fields that txBegin wrote. Failures are rethrown wrapped, and the listener form
 * also reports each outcome to the listener as a WorkFlowEvent with a numeric code.
 */
package com.adventnet.workengine.workflow.bean.internal;

import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowEvent;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.executor.internal.WorkFlowTerminationException;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocal;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.TransactionManager;

/**
 * Executes a particular workflow in the same transaction.
 *
 */

public class WorkFlowExecutorBean implements WorkFlowExecutorLocal
{

    private transient Logger out;
    /**
     * Cleared by txBegin and set only as the last step of a successful run; txEnd reads it to
     * choose between commit and rollback, so it must stay the last assignment in each try block.
     */
    private boolean commit;

    public WorkFlowExecutorBean()
    {
        out = Logger.getLogger(getClass().getName());
    }

    @Override
    public WorkFlowMessage executeWorkFlow(WorkFlowExec wfe) throws WorkFlowExecutionException
    {
        try
        {
            txBegin();

            WorkFlowMessage wfm = wfe.executeWorkFlow().getMessage();

            // Set after getMessage returns, so a failure in either call leaves commit false and
            // txEnd undoes the work.
            commit = true;
            return wfm;
        }
        catch(Exception io)
        {
            // Every failure is wrapped here, including a WorkFlowExecutionException, so callers
            // get a new exception whose cause is the original.
            throw new WorkFlowExecutionException(io);
        }
        finally
        {
            // Also runs when txBegin itself throws; on a fresh bean txm is still null then, and
            // txEnd returns at once.
            txEnd();
        }
    }

    @Override
    public void executeWorkFlow(WorkFlowExec wfe, WorkFlowResultListener listener) throws WorkEngineException
    {
        try
        {
            txBegin();
            WorkFlowContext wfc = wfe.executeWorkFlow();
            out.log(Level.FINE,"Completed WorkFlow successfully ");

            // Code -1 with a null cause marks success; the handlers below use 2, 1 and 10.
            WorkFlowEvent evt = new WorkFlowEvent(wfc.getMessage(),"No Error",-1L,null);
            if(listener != null)
            {
                listener.notifyListener(evt);
            }
            // Set after the listener returns: a listener that throws leaves commit false, so the
            // general handler reports it with code 10 and the work is rolled back or marked for
            // rollback.
            commit = true;
        }
        catch(WorkFlowTerminationException wee)
        {
            out.log(Level.FINE,"WorkFlow Terminated ");
            WorkFlowMessage message = wfe.getContext().getMessage();
            // Code 2, carrying the termination's cause rather than the exception itself; this
            // handler comes ahead of the broader ones.
            WorkFlowEvent evte = new WorkFlowEvent(message,"WorkFlow Terminated",2L,wee.getCause());
            if(listener != null)
            {
                listener.notifyListener(evte);
            }
            throw new WorkEngineException(wee);

        }
        catch(WorkFlowExecutionException we)
        {
            out.log(Level.FINE,"WorkFlow Execution Exception");
            WorkFlowMessage message = wfe.getContext().getMessage();
            WorkFlowEvent evte = new WorkFlowEvent(message,we.getMessage(),1L,we.getCause());
            if(listener != null)
            {
                listener.notifyListener(evte);
            }
            throw new WorkEngineException(we);
        }
        catch(Exception io)
        {
            out.log(Level.FINE,"General Exception");
            WorkFlowMessage message = wfe.getContext().getMessage();
            // Falls back to the exception itself when it has no cause, so the event always carries
            // a throwable.
            WorkFlowEvent evte = new WorkFlowEvent(message,io.getMessage(),10L,io.getCause() != null ? io.getCause() : io);
            if(listener != null)
            {
                listener.notifyListener(evte);
            }
            throw new WorkEngineException(io);

        }
        finally{
            // An exception thrown while ending the transaction replaces one already propagating
            // from the catch blocks.
            txEnd();
        }

    }


    /**
     * Set by txBegin and kept between calls; txEnd treats null as nothing to end.
     */
    private TransactionManager txm;
    /** Set when this bean began the transaction, rather than joined the caller's. */
    private boolean began;

    /**
     * Joins the transaction of the calling thread, or begins one when there is none.
     */
    private void txBegin() throws Exception
    {
        commit = false;
        txm = PersistenceUtil.getTransactionManager();
        // Example: when this is called inside an open transaction, getTransaction is non-null and
        // began is false, so txEnd never commits or rolls back and only marks the transaction
        // rollback-only on failure.
        began = (txm.getTransaction() == null);
        if(began)
        {
            txm.begin();
        }
    }

    /**
     * Commits a transaction this bean began when the run succeeded, else rolls it back; a
     * joined transaction is only marked for rollback when the run failed.
     */
    private void txEnd() throws WorkFlowExecutionException
    {
        if(txm == null)
        {
            return;
        }
        try
        {
            if(began && commit)
            {
                txm.commit();
            }
            else if(began)
            {
                txm.rollback();
            }
            else if(!commit)
            {
                txm.setRollbackOnly();
            }
        }
        catch(Exception e)
        {
            throw new WorkFlowExecutionException("Error ending the transaction of the WorkFlow", e);
        }
    }
}
