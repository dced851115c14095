package com.adventnet.workengine.executor.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowEvent;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.PersistenceUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.TransactionManager;

/**
 * WorkFlowExecutionHandler Implementation for Local Executor
 */

public class LocalWorkFlowExecutionHandler implements WorkFlowExecutionHandler
{

	private WorkFlowExec wfe = null;
	private WorkFlowResultListener listener = null;
	private Logger out = Logger.getLogger(getClass().getName());
    int origTransactionTimeOut=-1;

	public LocalWorkFlowExecutionHandler(WorkFlowExec wfe, WorkFlowResultListener listener)
	{
		this.wfe = wfe;
		this.listener = listener;
	}

	/**
	 * Executes the workflow.
	 */

	public void execute() throws WorkEngineException
	{
		// The caller's credential is bound to the current thread before any workflow step runs, so
		// every element executes as that user.
		Credential credential = wfe.getContext().getCredential();
		AuthUtil.setUserCredential(credential);
		WorkFlowContext wfc = null;
		try
		{
			// A negative or zero transaction time runs the workflow without a JTA transaction. A
			// positive one wraps the whole run in a transaction with that timeout.
			if(wfe.getContext().getTransactionTime() <= 0)
			{
				wfc = wfe.executeWorkFlow();
				out.fine("Completed WorkFlow successfully");
				WorkFlowEvent evt = new WorkFlowEvent(wfc.getMessage(), "No Error", -1L, null);
				if (listener != null)
				{
					listener.notifyListener(evt);
				}
			}
			else
			{
				TransactionManager manager = PersistenceUtil.getTransactionManager();
				// The timeout has to be set before begin(), because JTA applies it only to
				// transactions begun afterwards on this thread.
				manager.setTransactionTimeout(wfe.getContext().getTransactionTime());
				manager.begin();

				wfc = wfe.executeWorkFlow();
				out.fine("Completed WorkFlow successfully");
				WorkFlowEvent evt = new WorkFlowEvent(wfc.getMessage(), "No Error", -1L, null);
				if (listener != null)
				{
					// The listener is notified before commit(), so its work runs inside the
					// transaction. If it throws, the general catch below rolls everything back.
					listener.notifyListener(evt);
				}
				manager.commit();
				// The thread's timeout is put back to the configured default, so later
				// transactions on this thread don't inherit the workflow's value.
				int defaultValue = PersistenceUtil.getTransactionTimeOut();
				manager.setTransactionTimeout(defaultValue);
			}
		}
		catch (WorkFlowTerminationException wte)
		{
			// The event codes used here are -1 for success, 2 for terminated, 1 for an execution
			// failure and 10 for any other exception.
			out.log(Level.SEVERE, "WorkFlowTerminationException occured while executing workflow : {0}", wte.getMessage());
			out.log(Level.FINER, "WorkFlowTerminationException occured while executing workflow : {0}", wte);
			WorkFlowContext context = wfe.getContext();
			WorkFlowMessage msg = context.getMessage();
			WorkFlowEvent evte = new WorkFlowEvent(msg, "WorkFlow Terminated", 2L, wte.getCause());
			if (listener != null)
			{
				listener.notifyListener(evte);
			}
			// A rollback is attempted only when a transaction was begun in the positive-time
			// branch above. The thread's default timeout is put back first, so it holds also when
			// the rollback fails (the manager may have ended a timed-out transaction already).
			// Rollback failures are printed and swallowed, since the listener has already been
			// told of the error.
			if(context.getTransactionTime()>0)
			{
				try{
					TransactionManager manager = PersistenceUtil.getTransactionManager();
					int defaultValue = PersistenceUtil.getTransactionTimeOut();
					manager.setTransactionTimeout(defaultValue);
					manager.rollback();
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		catch (WorkFlowExecutionException wee)
		{
			out.log(Level.SEVERE, "WorkFlowExecutionException occured while executing workflow : {0}", wee.getMessage());
			out.log(Level.FINER, "WorkFlowExecutionException occured while executing workflow : {0}", wee);
			WorkFlowContext context = wfe.getContext();
			WorkFlowMessage msg = context.getMessage();
			WorkFlowEvent evte = new WorkFlowEvent(msg, wee.getMessage(), 1L, wee.getCause());
			if (listener != null)
			{
				listener.notifyListener(evte);
			}
			// The same rollback and default-timeout restore as in the termination case.
			if(context.getTransactionTime()>0)
			{
				try{
					TransactionManager manager = PersistenceUtil.getTransactionManager();
					int defaultValue = PersistenceUtil.getTransactionTimeOut();
					manager.setTransactionTimeout(defaultValue);
					manager.rollback();
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			out.log(Level.SEVERE, "Exception occured while executing workflow : {0}", e.getMessage());
			out.log(Level.FINER, "Exception occured while executing workflow : {0}", e);
			WorkFlowContext context = wfe.getContext();
			WorkFlowMessage msg = context.getMessage();
			// The exception's cause is passed on, or the exception itself when it has none.
			WorkFlowEvent evte = new WorkFlowEvent(msg, e.getMessage(), 10L, e.getCause() != null ? e.getCause() : e);
			if (listener != null)
			{
				listener.notifyListener(evte);
			}
			if(context.getTransactionTime()>0)
			{
				try{
					TransactionManager manager = PersistenceUtil.getTransactionManager();
					int defaultValue = PersistenceUtil.getTransactionTimeOut();
					manager.setTransactionTimeout(defaultValue);
					manager.rollback();
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stops the workflow.
	 * It makes the executing workflow each element to stop execution.
	 */

	public void stop() throws WorkEngineException
	{
		if (wfe != null)
		{
			wfe.stopWorkFlow();
		}
	}
}
