/*
 * Creates, configures and runs workflows for one work engine that is built from a configuration
 * row. The constructor must run its steps in order: it reads the name and ID, looks up two
 * executor beans, builds a fixed thread pool, gets the transaction manager, and finally loads the
 * system constants and the cache repository. Every execute method first resolves a
 * WorkFlowStructure by template ID, from the cache repository or else by loading it from the
 * database, which also caches it. It then builds a WorkFlowContext holding the message and the
 * current user's credential. Synchronous variants run the executor directly or through a bean,
 * while asynchronous variants hand a WorkFlowExecutorThread to the shared pool.
 */
package com.adventnet.workengine.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.cache.CacheManager;
import com.adventnet.persistence.cache.CacheRepository;
import com.adventnet.persistence.cache.DataObjectCache;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkEngineInitializationException;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.executor.internal.LocalWorkFlowExecutionHandler;
import com.adventnet.workengine.executor.internal.RemoteWorkFlowExecutionHandler;
import com.adventnet.workengine.executor.internal.WorkFlowExecutionHandler;
import com.adventnet.workengine.executor.internal.WorkFlowExecutor;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.ClassLoaderUtil;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.util.WorkEngineUtil;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocal;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocalNT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class WorkEngineImpl implements WorkEngine, Serializable {

    private Logger out = Logger.getLogger(getClass().getName());

    private String workEngineName = null;
    private Long workEngineID = null;
    /**
     * The thread count that is actually used is threadCount, not this field or maxThreadCount.
     */
    private  int minThreadCount = -1;
    /**
     * Default pool size of 5, which the constructor may replace from props; startWorkEngine reuses
     * it when it rebuilds the pool.
     */
    private int threadCount = 5;
    private int maxThreadCount = -1;

    /**
     * Bean looked up as "WorkFlowExecutor"; it runs the synchronous executeWorkFlow and is also
     * passed to the remote execution handler for asynchronous runs.
     */
    private WorkFlowExecutorLocal local = null;
    /**
     * Bean looked up as "WorkFlowExecutorNT"; it backs executeWorkFlowInNewTransaction and is
     * passed to the remote handler together with local.
     */
    private WorkFlowExecutorLocalNT ntLocal =null;
    /**
     * Used by two asynchronous methods to capture the caller thread's current transaction before
     * the work moves to a pool thread.
     */
    private TransactionManager transactionManager = null;
    
    /**
     * Static, so one listener factory is shared by every engine instance; getFactory sets it
     * lazily under the class lock, and it stays null while the WorkFlowListenerFactoryName system
     * property is unset.
     */
    private static WorkFlowListenerFactory factory = null;

    /**
     * One instance for the whole engine; loadWorkFlow hands it to each structure it builds, and
     * clearClassCache clears it.
     */
    private ClassLoaderUtil workEngineClasses = new ClassLoaderUtil();

    // system Data Object
    private DataObject systemDataObject = null;

    /**
     * Set only by initSystemVariables, the last step of the constructor; whenever it is null,
     * every lookup loads the structure from the database again and nothing is cached.
     */
    private CacheRepository cacheRepository;
    /**
     * Fixed pool of threadCount threads that runs WorkFlowExecutorThread tasks; stopWorkEngine
     * shuts it down and startWorkEngine replaces it.
     */
    private ExecutorService threadPool;
    
    
    
    /**
    * Initializes the WorkEngine from the specified WorkEngine configuration row,
    * using the default thread count for asynchronous tasks.
    */
    public WorkEngineImpl( Row weConfig) throws WorkEngineInitializationException {
        // Passing null props leaves threadCount at its default of 5.
        this(weConfig, null);
    }

    /**
     * Initializes the WorkEngine from the WorkEngineConfiguration and WEProperties.
     *
     *
     * @param weConfig row holding MODULE_NAME and MODULE_ID of the WorkEngine
     * @param props Properties that may have the following attribute
     * AsynchronousTaskThreadCount
     */
    public WorkEngineImpl( Row weConfig, Properties props) throws WorkEngineInitializationException
    {
        // thread pool size for asynchronous tasks
        if (props != null) {
            // A missing property falls back to "5", so a value of "8" gives an 8-thread pool; a
            // non-numeric value throws NumberFormatException straight out of the constructor,
            // while 0 or a negative value fails later in initThreadPoolService.
            threadCount = new Integer(props.getProperty("AsynchronousTaskThreadCount", "5")).intValue();
        }
 
        // Load the WEConfiguration
        initWorkEngineConfig(weConfig);
        // Runs after initWorkEngineConfig, so a null row fails before any bean lookup; any of
        // these steps throwing aborts construction.
        initWorkFlowExecutorLocalEJB();
        initWorkFlowExecutorLocalNewTxnEJB();
        initThreadPoolService();
        initTransactionManager();
        
        out.log(Level.FINE, "Initialized WorkEngine Configuration with ID {0}", new Object[] {workEngineID});
        
        // init variables for system constants
        try {
            // Runs last; until it returns, cacheRepository is null and systemDataObject is unset.
            initSystemVariables();
        }catch(DataAccessException d) {
            throw new WorkEngineInitializationException(d);
        }
        out.log(Level.FINE, "Created WorkEngine for WorkEngine with ID{0}", workEngineID);

    }

    @Override
    public String getWorkEngineName() {
        return workEngineName;
    }

    /**
     * The loaded SYSTEM_CONSTANTS object is later given to every structure that loadWorkFlow
     * builds, through setSystemVariables.
     */
    private void initSystemVariables() throws DataAccessException {
        // init the System Constants Template
        systemDataObject = PersistenceUtil.getSystemVariables("SYSTEM_CONSTANTS");
        this.cacheRepository = CacheManager.getCacheRepository();
    }

    /**
     * Flushes all the Javaclass that were used by the WorkFlows.
     */
    public void clearClassCache() {
        this.workEngineClasses.clearReferences();
    }

    /**
     * Initializes the WorkEngine
     * stores the name and the ID of the WorkEngine from its configuration row.
     * This method is used internally and should not be called from the
     * Application layer.
     *
     */
    private void initWorkEngineConfig(Row weConfigRow) throws WorkEngineInitializationException  {
        // To avoid init the WorkEngine without Config Row
        if(weConfigRow == null) {
            String msg = "WorkEngine Configuration is Not Configured for WorkEngine with ID " + workEngineID;
            throw new WorkEngineInitializationException(msg);
        }
        // Both values are cast directly, so a row whose MODULE_NAME is not a String or whose
        // MODULE_ID is not a Long throws ClassCastException.
        workEngineName = (String) weConfigRow.get("MODULE_NAME");
        workEngineID = (Long) weConfigRow.get("MODULE_ID");
    }

    private void initThreadPoolService() throws WorkEngineInitializationException {
        try {
            // newFixedThreadPool throws IllegalArgumentException for a count below 1, for example
            // AsynchronousTaskThreadCount=0; this is wrapped in WorkEngineInitializationException.
            threadPool = Executors.newFixedThreadPool(threadCount);
        }catch(Exception e) {
            throw new WorkEngineInitializationException( e);
        }
     }

    private void initTransactionManager() throws WorkEngineInitializationException {
        try {
            // Any WorkEngineException from the lookup is rewrapped so the constructor reports it
            // as an initialization failure.
            transactionManager = PersistenceUtil.getTransactionManager();
        }catch(WorkEngineException we) {
            throw new WorkEngineInitializationException(we);
        }
    }
    
    /**
     * Load All the WorkFlows for this WorkEngine.
     */
    private void loadWorkFlows() throws WorkEngineInitializationException {
        try {
            // Loads every template of this engine by name and loads each one through loadWorkFlow,
            // which also caches it; the first failure stops the loop, and the remaining templates
            // are not loaded.
            DataObject wfTemplates = PersistenceUtil.getAllWorkFlowTemplates(workEngineName);
            // cache all the DataObject mapped to one workflow
            Iterator it = wfTemplates.getRows("Workflow_Templates");
            while(it.hasNext()) {
                Row nextRow = (Row) it.next();
                Long wfTemplateID = (Long)nextRow.get("WORKFLOW_TEMPLATE_ID");
                try {
                    loadWorkFlow(wfTemplateID);
                }catch(DataAccessException dae) {
                    throw new WorkEngineInitializationException(dae);
                }catch(WorkEngineException dee) {
                    throw new WorkEngineInitializationException(dee);
                }
            }
        }catch(DataAccessException daee) {
            throw new WorkEngineInitializationException(daee);
        }

    }

    /**
     * Loads the WorkFlow with the specified ID
     * @param wfTemplateID WorkFlowTemplateID to be loaded
     * @return the WorkFlow Configuration for the specified Template ID.
     */
    private WorkFlowStructure loadWorkFlow(long wfTemplateID) throws DataAccessException, WorkEngineException {
        // Always builds a fresh structure from the database; the callers check the cache before
        // they get here.
        WorkFlowStructure wfStruct = new WorkFlowStructureImpl();
        wfStruct.setWorkFlowTemplateID(wfTemplateID);
                
        try {
            // The structure is read from the database before the system constants are set on it;
            // any failure in either step, of whatever type, comes out as WorkEngineException.
            wfStruct.initWFFromDB();
            wfStruct.setSystemVariables(systemDataObject);
        }catch(DataAccessException pe) {
            throw new WorkEngineException("Error when Initializing the WorkFlow Configuration ", pe);
        }catch(Exception oi) {
            throw new WorkEngineException("Error when Initializing the WorkFlowConfiguration ", oi);
        }
           
        // set the classloader Util in to the WorkFlow structure
        wfStruct.setClassLoaderUtil(workEngineClasses);
        // The entry is keyed by the boxed template ID, which is the same key that the execute
        // methods use with getFromCache, and it is registered together with the table names of the
        // structure's DataObject list.
        if(cacheRepository != null)
               cacheRepository.addToCache(new Long(wfTemplateID), wfStruct, DataObjectCache.getTableNames(wfStruct.getDataObjectList()));
        return wfStruct;
    }

    /**
     * Initializes the given message with the Template Variables, Constants and
     * DataObject Variables of the WorkFlow with the specified name.
     */
    @Override
    public void initWorkFlowMessage(String templateName, WorkFlowMessage message) throws WorkEngineException {
        // A null name is rejected before any database lookup.
        if(templateName == null) {
            throw new WorkEngineException("The WorkFlowTemplate Name is not specified ");
        }
        if(message == null) {
            message = new WorkFlowMessage();
            message.setWorkFlowName(templateName);
        }
        // The method returns -1 when the lookup failed with anything other than
        // DataAccessException, and here that value is reported as an unconfigured workflow.
        long id = getIDByName(templateName);
        if(id == -1) {
            String msg = "The WorkFlow with Name " + templateName + " is not configured";
            throw new WorkEngineException(msg);
        }
        initWorkFlowMessage(id, message);
    }

    /**
     * Initializes the given message with the Template Variables, Constants and
     * DataObject Variables of the WorkFlow with the specified ID.
     */
    @Override
    public void initWorkFlowMessage(long wfTemplateID, WorkFlowMessage message) throws WorkEngineException {
        try {
            // The cache is read first, and the loader is used only on a miss; the Long key matches
            // the one loadWorkFlow stores under.
            WorkFlowStructure wfStruct = (cacheRepository != null) ? (WorkFlowStructure)cacheRepository.getFromCache(new Long(wfTemplateID)):null;
            if(wfStruct == null) {
                wfStruct =  loadWorkFlow(wfTemplateID);
            }
            List templateVariables = wfStruct.getTemplateVariables();
            List templateConstants = wfStruct.getTemplateConstants();
            List dataObjectVariables = wfStruct.getDataObjectVariables();
            // Copies the structure's variable, constant and DataObject-variable lists into the
            // message, then stamps the message with the template ID that the execute methods later
            // read back.
            message.initializeTemplateVariables(templateVariables);
            message.initializeTemplateConstants(templateConstants);
            message.initializeDataObjectVariables(dataObjectVariables);
            message.setTemplateID(wfTemplateID);

        }catch(DataAccessException pee) {
            // A WorkEngineException from loadWorkFlow is not caught here and reaches the caller
            // unchanged.
            throw new WorkEngineException("Error when Initializing the WorkFlow Context ", pee);
        }
    }

    /**
     * @param msg the message the contains the Template Name and its required Variables.
     * @return Returns the Message after executing the workflow.
     */
    @Override
    public WorkFlowMessage executeWorkFlow(WorkFlowMessage msg) throws WorkFlowExecutionException {
        // msg must be non-null and carry the template ID, which initWorkFlowMessage normally sets.
        long wfTemplateID = msg.getTemplateID();
        Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
       
        
        try {
            // A cache miss or a null repository leads to loadWorkFlow; load failures of either
            // type are rewrapped as WorkFlowExecutionException.
            wfStruct = (cacheRepository != null) ? (WorkFlowStructure)cacheRepository.getFromCache(templateID):null;
            if(wfStruct == null) {
                wfStruct =  loadWorkFlow(wfTemplateID);
            }
        }catch(DataAccessException dae) {
            throw new WorkFlowExecutionException( dae);
        }catch(WorkEngineException dee) {
            throw new WorkFlowExecutionException( dee);
        }
        
        // A new executor and context are built per call, so concurrent calls do not share
        // execution state.
        WorkFlowExecutor wfe = new WorkFlowExecutor();
        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(wfTemplateID);
        context.setMessage(msg);
        wfe.setContext(context);
        // The credential of the calling thread's user is attached only when one is present;
        // otherwise the context carries no credential.
        Credential credential = AuthUtil.getUserCredential();
	    if (credential != null)  {
            out.log(Level.FINE, "Usercredential is ID{0}",credential);
            context.setCredential(credential);
        }
        if(wfStruct != null) {
            wfe.setWorkFlowStructure(wfStruct);
        }
        // Execution is handed to the WorkFlowExecutor bean, and the message it returns is the
        // result of this call.
        return local.executeWorkFlow(wfe);
    }

    /**
     * @param msg the message the contains the Template Name and its required Variables.
     */
    @Override
    public WorkFlowMessage executeWorkFlowWithoutTransaction(WorkFlowMessage msg) throws WorkFlowExecutionException {
        // msg must be non-null, since its template ID is read right away.
        long wfTemplateID = msg.getTemplateID();
        Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try {
            wfStruct = (cacheRepository != null) ? (WorkFlowStructure)cacheRepository.getFromCache(templateID):null;
            if(wfStruct == null) {
                wfStruct =  loadWorkFlow(wfTemplateID);
            }
        }catch(DataAccessException dae) {
            throw new WorkFlowExecutionException( dae);
        }catch(WorkEngineException dee) {
            throw new WorkFlowExecutionException( dee);
        }
        WorkFlowExecutor wfi = new WorkFlowExecutor();
        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(wfTemplateID);
        context.setMessage(msg);
        wfi.setContext(context);
        Credential credential = AuthUtil.getUserCredential();
        if (credential != null)  {
            out.log(Level.FINE, "Usercredential is ID{0}",credential);
            context.setCredential(credential);
        }
        
        if(wfStruct != null) {
            wfi.setWorkFlowStructure(wfStruct);
        }else
        {
            String msge = "The WorkFlow with ID " + new Long(wfTemplateID) + " is not present ";
            throw new WorkFlowExecutionException( msge);
        }
        // Runs the executor directly in the caller's thread, bypassing both beans, and returns the
        // message held by the resulting context.
        return wfi.executeWorkFlow().getMessage();
    }

    /**
     * This method is supported only when called from Server jvm.
     * If this method is called from client it will throw WorkFlowExecutionException
     * @param message the message the contains the Template Name and its required Variables.
     */
    @Override
    public WorkFlowMessage executeWorkFlowInNewTransaction(WorkFlowMessage message) throws WorkFlowExecutionException {
        // The template ID is read from the message before any other step.
        long wfTemplateID = message.getTemplateID();
        Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        
        try {
            wfStruct = (cacheRepository != null) ? (WorkFlowStructure)cacheRepository.getFromCache(templateID):null;
            if(wfStruct == null) {
                wfStruct =  loadWorkFlow(wfTemplateID);
            }
        }catch(DataAccessException dae) {
            throw new WorkFlowExecutionException( dae);
        }catch(WorkEngineException dee) {
            throw new WorkFlowExecutionException( dee);
        }
        
        WorkFlowExecutor wfe = new WorkFlowExecutor();
        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(wfTemplateID);
        if(message != null) {
            context.setMessage(message);
        }else {
           message = new WorkFlowMessage();
           context.setMessage(message);
        }
        wfe.setContext(context);
        Credential credential = AuthUtil.getUserCredential();
	    if (credential != null)  {
            out.log(Level.FINE, "Usercredential is ID{0}",credential);
            context.setCredential(credential);
        }
        
        if(wfStruct != null) {
            wfe.setWorkFlowStructure(wfStruct);
        }
        // Runs through the new-transaction bean only in the server JVM; elsewhere it throws, even
        // though the structure has already been resolved and may have been cached.
        if( PersistenceUtil.isLocal() )
        return ntLocal.executeWorkFlowInNewTransaction(wfe);
        else
            throw new WorkFlowExecutionException("Executing WorkFlow with Transaction is not supported in client jvm ");
    }

    /**
     *
     * Starts the workflow in a Asynchronous Thread and information
     * about the workflow execution status will be passed to the WorkFlowListener.
     *
     * @param message the message the contains the Template Name and its required Variables.
     */

    @Override
    public void executeWorkFlow(WorkFlowMessage message, WorkFlowResultListener wfl) throws WorkFlowExecutionException {
        // This is the asynchronous form, which returns as soon as the task is queued; results and
        // failures reach the listener, not the caller.
        long wfTemplateID = message.getTemplateID();
        Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try {
            wfStruct = (cacheRepository != null) ? (WorkFlowStructure)cacheRepository.getFromCache(templateID):null;
            if(wfStruct == null) {
                wfStruct =  loadWorkFlow(wfTemplateID);
            }
        }catch(DataAccessException dae) {
            throw new WorkFlowExecutionException( dae);
        }catch(WorkEngineException dee) {
            throw new WorkFlowExecutionException( dee);
        }
        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(wfTemplateID);
        if(message != null) {
            context.setMessage(message);
        }else {
           message = new WorkFlowMessage();
           context.setMessage(message);
        }
        Credential credential = AuthUtil.getUserCredential();
	    if (credential != null)  {
            out.log(Level.FINE, "Usercredential is ID{0}",credential);
            context.setCredential(credential);
        }
        
        if(wfStruct != null ) {
            // Both flags are false, so in the server JVM run() picks the remote handler without a
            // new transaction, and in a client JVM it picks the local handler.
            WorkFlowExecutorThread wfThread = new WorkFlowExecutorThread(wfStruct, wfl, context, false, false);
            Transaction trans = null;
            try {
                // getTransaction returns the transaction bound to the calling thread, or null when
                // there is none; it is stored in the context because the pool thread has no
                // transaction of its own.
                trans =   transactionManager.getTransaction();
            }catch(Exception its) {
                throw new WorkFlowExecutionException( its);
            }
            if(trans != null) {
                context.setTransactionContext(trans);
            }
            // execute returns at once; after stopWorkEngine the pool rejects the task with
            // RejectedExecutionException until startWorkEngine rebuilds it.
            this.threadPool.execute(wfThread);
        }
        
    }


    /**
     *
     * Starts the workflow in a Asynchronous Thread and information
     * about the workflow execution status will be passed to the WorkFlowListener.
     *
     * @param message the message the contains the Template Name and its required Variables.
     * @param transactionTime integer which specifies the time after which the transaction will be terminated.
     */

    @Override
    public void executeWorkFlowWithUserTransaction(WorkFlowMessage message, WorkFlowResultListener wfl, Integer transactionTime) throws WorkFlowExecutionException {
        // This method captures the caller's transaction in the same way as the asynchronous
        // executeWorkFlow, and it can also set a transaction time.
        long wfTemplateID = message.getTemplateID();
        Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        
        try {
            wfStruct = (cacheRepository != null) ? (WorkFlowStructure)cacheRepository.getFromCache(templateID):null;
            if(wfStruct == null) {
                wfStruct =  loadWorkFlow(wfTemplateID);
            }
        }catch(DataAccessException dae) {
            throw new WorkFlowExecutionException( dae);
        }catch(WorkEngineException dee) {
            throw new WorkFlowExecutionException( dee);
        }
        
        
        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(wfTemplateID);
        if(message != null) {
            context.setMessage(message);
        }else {
           message = new WorkFlowMessage();
           context.setMessage(message);
        }
        Credential credential = AuthUtil.getUserCredential();
        if (credential != null)  {
            out.log(Level.FINE, "Usercredential is ID{0}",credential);
            context.setCredential(credential);
        }
        
        if(wfStruct != null ) {
            // isWithoutTransaction is true, so run() always picks the local handler, whatever the
            // JVM; the captured transaction and the time travel in the context.
            WorkFlowExecutorThread wfThread = new WorkFlowExecutorThread(wfStruct, wfl, context, false, true);
            Transaction trans = null;
            try {
                trans = transactionManager.getTransaction();
            }catch(Exception its) {
                throw new WorkFlowExecutionException( its);
            }
            if(trans != null) {
                    context.setTransactionContext(trans);
            }
            
            // A null transactionTime leaves the context's own default in place.
            if(transactionTime != null){
                context.setTransactionTime(transactionTime);
            }
            this.threadPool.execute(wfThread);
        }
        
    }

    /**
     *
     * Starts the workflow in a Asynchronous Thread and information
     * about the workflow execution status will be passed to the WorkFlowListener.
     *
     * @param message the message the contains the Template Name and its required Variables.
     */

    @Override
    public void executeWorkFlowWithoutTransaction(WorkFlowMessage message,
    WorkFlowResultListener wfl) throws WorkFlowExecutionException {
        // Same task setup as the user-transaction variant, but neither the caller's transaction
        // nor a time is captured.
        long wfTemplateID = message.getTemplateID();
        Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try {
            wfStruct = (cacheRepository != null) ? (WorkFlowStructure)cacheRepository.getFromCache(templateID):null;
            if(wfStruct == null) {
                wfStruct =  loadWorkFlow(wfTemplateID);
            }
        }catch(DataAccessException dae) {
            throw new WorkFlowExecutionException( dae);
        }catch(WorkEngineException dee) {
            throw new WorkFlowExecutionException( dee);
        }
        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(wfTemplateID);
        if(message != null) {
            context.setMessage(message);
        }else {
           message = new WorkFlowMessage();
           context.setMessage(message);
        }
        Credential credential = AuthUtil.getUserCredential();
        if (credential != null)  {
            out.log(Level.FINE, "Usercredential is ID{0}",credential);
            context.setCredential(credential);
        }
        
        if(wfStruct != null ) {
            // isWithoutTransaction is true, so run() takes the local handler branch.
            WorkFlowExecutorThread wfThread = new WorkFlowExecutorThread(wfStruct, wfl, context, false, true);
            this.threadPool.execute(wfThread);
        }
    }

    /**
     *
     * Starts the workflow in a Asynchronous Thread and information
     * about the workflow execution status will be passed to the WorkFlowListener.
     *
     * @param message the message the contains the Template Name and its required Variables.
     */

    @Override
    public void executeWorkFlowInNewTransaction(WorkFlowMessage message,
    WorkFlowResultListener wfl) throws WorkFlowExecutionException {
        // Asynchronous counterpart of the synchronous new-transaction method.
        long wfTemplateID = message.getTemplateID();
        Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try {
            wfStruct = (cacheRepository != null) ? (WorkFlowStructure)cacheRepository.getFromCache(templateID):null;
            if(wfStruct == null) {
                wfStruct =  loadWorkFlow(wfTemplateID);
            }
        }catch(DataAccessException dae) {
            throw new WorkFlowExecutionException( dae);
        }catch(WorkEngineException dee) {
            throw new WorkFlowExecutionException( dee);
        }

        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(wfTemplateID);
        if(message != null) {
            context.setMessage(message);
        }else {
           message = new WorkFlowMessage();
           context.setMessage(message);
        }
        Credential credential = AuthUtil.getUserCredential();
        if (credential != null)  {
            out.log(Level.FINE, "Usercredential is ID{0}",credential);
            context.setCredential(credential);
        }

        if(wfStruct != null ) {
            // isNewTransaction is true and isWithoutTransaction is false, so in the server JVM the
            // remote handler is built with the new-transaction flag set; in a client JVM the local
            // handler is used.
            WorkFlowExecutorThread wfThread = new WorkFlowExecutorThread(wfStruct, wfl, context, true, false);
            this.threadPool.execute(wfThread);
        }
    }

    /**
     * Does nothing; queued and running workflows are not affected.
     */
    @Override
    public void suspendWorkEngine() {
    }

    /**
     * Does nothing, matching suspendWorkEngine.
     */
    @Override
    public void resumeWorkEngine() {
    }


    /**
     * Starts the WorkEngine by initializing the WorkEngine service.
     */
    @Override
    public void startWorkEngine()
    {
        out.fine( "Starting WorkEngine " );
        // The service is initialized on every call, including the first start after construction,
        // when the pool is still live.
        WorkEngineUtil.initializeWorkEngineService();
        // A pool shut down by stopWorkEngine is made again.
        if(threadPool.isShutdown()) {
            threadPool = Executors.newFixedThreadPool(threadCount);
        }
    }
 
    /**
     * Shuts the thread pool down, so its threads end once the queued workflows have run.
     */

    @Override
    public void stopWorkEngine()
    {
        out.fine("Inside StopWorkngine of WorkEngine");
        // shutdown neither waits nor interrupts; running and queued tasks finish, and any later
        // submit is rejected.
        threadPool.shutdown();
        out.fine("Completed StopWorkngine of WorkEngine");

    }

    /**
     * Resolves a template name to its ID; DataAccessException is rethrown wrapped, and any other
     * exception yields -1.
     */
    public long getIDByName(String name) throws WorkEngineException {
        try {
            return PersistenceUtil.getIDByNameForWFTemplate(name);
        }catch(DataAccessException pe){
            throw new WorkEngineException(pe);
        }catch(Exception io) {
            return -1;
        }
    }

    private void initWorkFlowExecutorLocalEJB() throws WorkEngineInitializationException  {
        try{
           // Any lookup or cast failure is wrapped, so a missing bean stops the constructor.
           local = (WorkFlowExecutorLocal) BeanUtil.lookup("WorkFlowExecutor");
        }
        catch(Exception ne){
            throw new WorkEngineInitializationException(ne);
        }
    }

    private void initWorkFlowExecutorLocalNewTxnEJB() throws WorkEngineInitializationException  {
        try{
           ntLocal = (WorkFlowExecutorLocalNT) BeanUtil.lookup("WorkFlowExecutorNT");
        }
        catch(Exception ne){
            throw new WorkEngineInitializationException(ne);
        }
    }

/**
  * getWorkFlowNamesByType()
  * @param wfType - Type of the WorkFlow
  * @return the List of the names of the WorkFlowTemplates
 */
 @Override
 public List getWorkFlowNamesByType(String wfType)  throws WorkEngineException {
        // Collects the NAME column of each row in the Templates table of the typed result.
        List nameList = new ArrayList();
        DataObject tmpList = null;
        try {
            tmpList = PersistenceUtil.getWorkFlowTemplatesByType(wfType);
        }catch(DataAccessException pe) {
            String msg = "DataAccessException when getting WorkFlowTemplate of Type " + wfType;
            throw new WorkEngineException(msg,pe);
        }
        // A null result is treated as "no template of this type", while a non-null result with no
        // rows returns an empty list.
        if(tmpList != null)
        {
            try {

                Iterator itr=tmpList.getRows("Templates");
                while(itr.hasNext())
                {
                    Row wft=(Row)itr.next();
                    String name=(String)wft.get("NAME");
                    nameList.add(name);
                }
                return nameList;
            }catch(DataAccessException dae) {
                throw new WorkEngineException(dae);
            }
        }
        else
        {
            String msg = "No WorkFlow Template is configured for Type " + wfType;
            throw new WorkEngineException(msg);

        }
    }
    

    /**
     * Non-static, so each task uses the enclosing engine's logger and beans; it carries one
     * workflow run from submission to completion on a pool thread.
     */
    class WorkFlowExecutorThread implements Runnable, Serializable {

        private WorkFlowStructure wfStruct = null;
        private WorkFlowResultListener listener = null;
        private WorkFlowContext wfc = null;
        private WorkFlowExecutor wfe = null;
        private boolean isNewTransaction =  false;
        private boolean isWithoutTransaction = false;
        private WorkFlowExecutionHandler  executionHandler = null;
        private WorkFlowListener wfListener;

        /**
         * Runs in the submitting thread, so workFlowRequested fires before the task is queued; any
         * failure while getting the listener is printed, and wfListener then stays null.
         */
        public WorkFlowExecutorThread(WorkFlowStructure wfStruct, WorkFlowResultListener listener,
                                        WorkFlowContext wfc, boolean isNewTransaction, boolean isWithoutTransaction) {
            this.wfStruct = wfStruct;
            this.listener = listener;
            this.wfc = wfc;
            this.isNewTransaction = isNewTransaction;
            this.isWithoutTransaction = isWithoutTransaction;
            try {
                WorkFlowListenerFactory workFlowListenerFactory = getFactory();
                if(workFlowListenerFactory != null){
                    this.wfListener=workFlowListenerFactory.getListenerInstance();
                    wfListener.workFlowRequested();
                }
            }catch(Exception io){
                    io.printStackTrace();
            }
        }

        
        /**
         * A lazy init of the static field, under the class lock, so threads that submit at once
         * share one factory.
         */
        private WorkFlowListenerFactory getFactory() throws Exception {
            // Locking on the class object, not the instance, makes every engine share one
            // check-and-create step for the static factory.
            synchronized (WorkEngineImpl.class) {
                if(factory != null)
                    return factory;
                String wfListenerFactoryName=System.getProperty("WorkFlowListenerFactoryName");
                if(wfListenerFactoryName!=null) {
                      // The factory class is loaded through the structure's class lookup and built
                      // with newInstance, which needs an accessible no-argument constructor; while
                      // the property is unset, each call reads it again and returns null.
                      Class clazz = wfStruct.getClassForName(wfListenerFactoryName);
                      factory = (WorkFlowListenerFactory)clazz.newInstance() ;
                }
                return factory;
            }
        }
        

        @Override
        public void run() {
            // workFlowStarted fires on the pool thread, and a failure there is printed without
            // stopping the run.
            try{
                if(wfListener!=null)
                    wfListener.workFlowStarted();
            }catch(Exception oi){
                oi.printStackTrace();
            }
            // A new executor is kept in a field so that stopRunnable can reach it; before run()
            // starts it is null.
            wfe = new WorkFlowExecutor();
            if(wfStruct != null) {
                wfe.setWorkFlowStructure(wfStruct);
            }
            if(wfc != null) {
                wfe.setContext(wfc);
            }

            // Example: executeWorkFlowInNewTransaction(message, wfl) in the server JVM gives
            // isLocal true and isWithoutTransaction false, so the remote handler receives local,
            // ntLocal and true; every without-transaction or client-JVM case falls through to the
            // local handler.
            if( PersistenceUtil.isLocal() && !isWithoutTransaction  ){
                out.log(Level.FINE,"RemoteWorkFlowExecutionHandler called with isWithoutTransaction - {0} isNewTransaction - {1} ",
                                new Object[] { Boolean.valueOf(isWithoutTransaction), Boolean.valueOf(isNewTransaction) });
                executionHandler = new RemoteWorkFlowExecutionHandler( wfe, listener, local, ntLocal, isNewTransaction );
            }else {
                executionHandler = new LocalWorkFlowExecutionHandler(wfe, listener);
            }

            try{
                // Exceptions end here as a SEVERE log entry; this pool thread has no caller to
                // rethrow to.
                executionHandler.execute();
            }catch(Exception e){
                out.log(Level.SEVERE, "Error executing the Async WorkFlow ", e);
            }

        }
        /**
         * Does nothing until run() has created the executor; stop failures are logged, not thrown.
         */
        public void stopRunnable(){
            try{
                out.finer("Calling StopRunnable ");
                if(wfe != null)
                    wfe.stopWorkFlow();
            }catch(Exception io) {
                    out.log(Level.SEVERE, "Error stopping the WorkFlow {0}", io);
            }
        }

    }
}
