package com.adventnet.workengine.executor.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocal;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocalNT;

import java.util.logging.Logger;

import javax.transaction.InvalidTransactionException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * WorkFlowExecutionHandler Implementation for Remote Executor
 */

public class RemoteWorkFlowExecutionHandler implements WorkFlowExecutionHandler
{

	private WorkFlowResultListener listener = null;
	private WorkFlowExecutorLocal workFlowExecutorLocal = null;
	private WorkFlowExecutorLocalNT workFlowExecutorLocalNT = null;
	private WorkFlowExecutor wfe = null;
	private Logger out = Logger.getLogger(getClass().getName());
	private boolean isNewTransaction = false;

	/**
	 * The constructor takes the WorkFlowExecutor, the WorkFlowResultListener
	 * which will be used to send the status messages, the local executors
	 * and whether the workflow runs in a new transaction.
	 */
	public RemoteWorkFlowExecutionHandler(WorkFlowExecutor wfe, WorkFlowResultListener listener, WorkFlowExecutorLocal workFlowExecutorLocal, WorkFlowExecutorLocalNT workFlowExecutorLocalNT, boolean isNewTransaction)
	{
		this.wfe = wfe;
		this.listener = listener;
		this.workFlowExecutorLocal = workFlowExecutorLocal;
		this.workFlowExecutorLocalNT = workFlowExecutorLocalNT;
		this.isNewTransaction = isNewTransaction;
	}

	/**
	 * Executes the workflow.
	 */
	public void execute() throws WorkEngineException
	{
		WorkFlowContext context= wfe.getContext();
		Transaction trans = context.getTransactionContext();
		TransactionManager manager=null;
		Credential credential = context.getCredential();
		AuthUtil.setUserCredential(credential);
		// The caller's suspended transaction is resumed on this thread so the bean call can join
		// it. A failed resume ends the call, so the workflow never runs outside that transaction.
		if(trans !=null){
			manager = PersistenceUtil.getTransactionManager();
			try {
				manager.resume(trans);
			}
			catch(InvalidTransactionException it){
				throw new WorkEngineException(it);
			}
			catch(SystemException its){
				throw new WorkEngineException(its);
			}
		}
		// The flag picks the bean: executeWorkFlow runs in the resumed or current context, while
		// the NT bean runs the workflow in a new transaction.
		try
		{
			if(!isNewTransaction)
			{
				workFlowExecutorLocal.executeWorkFlow(wfe, listener);
			}
			else
			{
				workFlowExecutorLocalNT.executeWorkFlowInNewTransaction(wfe,listener);
			}
		}
		finally
		{
			// The transaction is detached from this thread again after the run. The manager is
			// non-null here only because it was set whenever trans is non-null.
			if(trans !=null){
				try{
					manager.suspend();
				}
				catch(SystemException its){
					its.printStackTrace();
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
