/*
 * Runs a workflow in a transaction of its own, suspending any transaction the calling thread holds
 * and resuming it afterwards. Both public methods call txBegin, run the WorkFlowExec, set commit
 * only once the run has finished, and call txEnd in finally. There commit decides between commit
 * and rollback before the suspended transaction is resumed. Because the new transaction ends
 * before the caller's resumes, the workflow's committed work stands even if the caller later rolls
 * back.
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
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocalNT;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Executes a workflow through the new-transaction entry points.
 *
 */

public class WorkFlowExecutorNewTxnBean implements WorkFlowExecutorLocalNT
{
	private transient Logger out;
    /**
     * Kept between calls; it is cleared in txBegin and set last in each successful path.
     */
    private boolean commit;

    public WorkFlowExecutorNewTxnBean()
    {
		out = Logger.getLogger(getClass().getName());
    }


    @Override
    public WorkFlowMessage executeWorkFlowInNewTransaction(WorkFlowExec wfe) throws WorkFlowExecutionException
    {

        try
        {
			txBegin();

			WorkFlowMessage wfm = wfe.executeWorkFlow().getMessage();
            commit = true;
            return wfm;
        }
		 catch(WorkFlowTerminationException wee)
		{	
			
			// A termination is wrapped, but a WorkFlowExecutionException passes through unwrapped,
			// so callers of this form see only WorkFlowExecutionException.
			throw new WorkFlowExecutionException(wee);
		}
        catch(WorkFlowExecutionException we)
        {
			throw we;
        }	
		catch(Exception io)
        {
            throw new WorkFlowExecutionException(io);
        }
		finally{

			// If begin failed after suspend succeeded, this still resumes the suspended
			// transaction.
			txEnd();

		}
    }

    @Override
    public void executeWorkFlowInNewTransaction(WorkFlowExec wfe, WorkFlowResultListener listener) throws WorkEngineException
    {
      	
        try
        {
			txBegin();

			WorkFlowContext wfc = wfe.executeWorkFlow();
            out.log(Level.FINE,"Completed WorkFlow successfully ");
            
			  WorkFlowEvent evt = new WorkFlowEvent(wfc.getMessage(),"No Error",-1L,null);
			 if(listener != null)
			 {
				listener.notifyListener(evt);
			 }
			// Set after the listener returns, so a throwing listener causes a rollback and a
			// second event with code 10.
			commit = true;
		}
		catch(WorkFlowTerminationException wee)
		{	
			out.log(Level.FINE,"WorkFlow Terminated ");
			WorkFlowMessage message = wfe.getContext().getMessage();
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
			// Uses the exception itself as the event's cause when it has none.
			WorkFlowEvent evte = new WorkFlowEvent(message,io.getMessage(),10L,io.getCause() != null ? io.getCause() : io);
			if(listener != null)
			 {
				listener.notifyListener(evte);
			 }
			throw new WorkEngineException(io);
	
        }
        finally{
			// An exception from txEnd here replaces the WorkEngineException being thrown.
			txEnd();
		}
    }



	private TransactionManager txm;
	/** The caller's transaction, suspended while the workflow runs in its own. */
	private Transaction suspended;

	/**
	 * Suspends the transaction of the calling thread and begins a new one.
	 */
	private void txBegin() throws Exception
	{
		commit = false;
		txm = PersistenceUtil.getTransactionManager();
		// suspend returns null when the thread has no transaction, and txEnd then skips the
		// resume.
		suspended = txm.suspend();
		txm.begin();
	}

	/**
	 * Commits the new transaction when the run succeeded, else rolls it back, then resumes the
	 * caller's transaction.
	 */
	private void txEnd() throws WorkFlowExecutionException
	{
		if(txm == null)
		{
			return;
		}
		try
		{
			// Null when begin failed, so there is nothing to commit or roll back.
			if(txm.getTransaction() != null)
			{
				if(commit)
				{
					txm.commit();
				}
				else
				{
					txm.rollback();
				}
			}
		}
		catch(Exception e)
		{
			throw new WorkFlowExecutionException("Error ending the transaction of the WorkFlow", e);
		}
		finally
		{
			// Resume runs even when commit or rollback threw, so the caller gets its transaction
			// back; a resume failure is only logged and does not hide the commit error.
			try
			{
				if(suspended != null)
				{
					txm.resume(suspended);
				}
			}
			catch(Exception e)
			{
				out.log(Level.SEVERE, "Error resuming the caller's transaction", e);
			}
		}
	}
}
