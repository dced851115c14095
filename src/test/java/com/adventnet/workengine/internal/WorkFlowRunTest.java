/*
 * Runs the Audit workflow through each execute variant of WorkEngineImpl and counts Audit rows by
 * note to see whether a run's writes were committed or rolled back. Runs without a listener return
 * their result on the calling thread and are checked against a transaction the test begins itself.
 * Runs with a WorkFlowResultListener are handed to the engine's pool; Events queues what it is
 * told, so the test thread waits for each code in turn: -1 for success, 1 for a failed task, 2 for
 * a stopped run and 10 for a commit that failed afterwards. Further tests use a one-thread pool to
 * show that one run leaves nothing behind for the next, and also cover the listener factory named
 * by a system property and the task class cache.
 */
package com.adventnet.workengine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.workengine.EngineFixture;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowEvent;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.executor.internal.AuditTask;
import com.adventnet.workengine.executor.internal.LocalWorkFlowExecutionHandler;
import com.adventnet.workengine.executor.internal.RemoteWorkFlowExecutionHandler;
import com.adventnet.workengine.executor.internal.WorkFlowExecutor;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.ClassLoaderUtil;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocal;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocalNT;

import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.transaction.TransactionManager;

import org.junit.Test;

/**
 * The seven ways to run a workflow (J3, J4), what each transaction keeps, and the class cache (J7).
 * The Audit workflow's task adds an Audit row with its note and fails when the note starts with "fail".
 */
public class WorkFlowRunTest {

    /**
     * Counts the Audit rows whose NOTE column equals the note; the tests use this count to tell
     * whether a run's write survived.
     */
    private static int audits(String note) throws Exception {
        return EngineFixture.count("Audit", "NOTE", note);
    }

    private static WorkFlowMessage audit(String note) throws Exception {
        // Builds an Audit message whose note variable becomes the row's NOTE.
        return EngineFixture.message("Audit", new Object[][] {{"note", note}});
    }

    /** Collects the events a listener is told of. */
    static class Events implements WorkFlowResultListener {
        /**
         * Holds up to 10 events, and add throws IllegalStateException when full, so each test
         * reads events as they arrive.
         */
        BlockingQueue events = new ArrayBlockingQueue(10);

        public void notifyListener(WorkFlowEvent event) {
            // Called on a pool thread; the blocking queue passes the event safely to the test
            // thread.
            events.add(event);
        }

        WorkFlowEvent event() throws InterruptedException {
            // Waits up to 30 seconds and returns null on timeout, so next() would then fail with a
            // NullPointerException instead of hanging.
            return (WorkFlowEvent) events.poll(30, TimeUnit.SECONDS);
        }

        long next() throws InterruptedException {
            return event().getCode();
        }
    }

    @Test
    public void runsInTheCallersTransactionWithoutOneOrInANewOne() throws Exception {
        WorkEngineImpl engine = EngineFixture.engine();
        TransactionManager tm = PersistenceUtil.getTransactionManager();
        // Begins a transaction on the test thread, which the next two runs see as the caller's
        // transaction.
        tm.begin();
        // executeWorkFlow joins the caller's transaction, so the rollback below removes this row,
        // while the row written in a new transaction stays.
        engine.executeWorkFlow(audit("joined"));
        engine.executeWorkFlowInNewTransaction(audit("own"));
        tm.rollback();
        assertEquals(0, audits("joined"));
        assertEquals(1, audits("own"));

        // Without a transaction the row is kept even though no commit is called here.
        engine.executeWorkFlowWithoutTransaction(audit("none"));
        assertEquals(1, audits("none"));
    }

    @Test
    public void aFailedRunRollsBackWhatItWrote() throws Exception {
        WorkEngineImpl engine = EngineFixture.engine();
        try {
            // With no caller transaction, a failing task still throws, and the assert at the end
            // shows its row was rolled back.
            engine.executeWorkFlow(audit("fail-sync"));
            fail("the task fails");
        } catch (WorkFlowExecutionException expected) {
        }
        try {
            engine.executeWorkFlowInNewTransaction(audit("fail-new"));
            fail("the task fails");
        } catch (WorkFlowExecutionException expected) {
        }
        assertEquals(0, audits("fail-sync"));
        assertEquals(0, audits("fail-new"));
    }

    @Test
    public void theListenerHearsHowAPoolRunEnded() throws Exception {
        WorkEngineImpl engine = EngineFixture.engine();
        Events listener = new Events();
        // With a listener the call hands the run to the pool and the result comes as an event
        // code.
        engine.executeWorkFlow(audit("async"), listener);
        assertEquals(-1L, listener.next());
        engine.executeWorkFlow(audit("fail-async"), listener);
        assertEquals(1L, listener.next());
        engine.executeWorkFlowWithoutTransaction(audit("async-none"), listener);
        assertEquals(-1L, listener.next());
        engine.executeWorkFlowInNewTransaction(audit("async-new"), listener);
        assertEquals(-1L, listener.next());
        // Gives the run its own transaction with a 30-second limit; a failing task below reports 1
        // and its row is rolled back.
        engine.executeWorkFlowWithUserTransaction(audit("user"), listener, new Integer(30));
        assertEquals(-1L, listener.next());
        engine.executeWorkFlowWithUserTransaction(audit("fail-user"), listener, new Integer(30));
        assertEquals(1L, listener.next());
        // a time of 0 runs without a transaction, like no time at all
        engine.executeWorkFlowWithUserTransaction(audit("user-zero"), listener, new Integer(0));
        assertEquals(-1L, listener.next());
        assertEquals(1, audits("user-zero"));
        // The three successful pool runs, one per transaction mode, each left exactly one row.
        assertEquals(3, audits("async") + audits("async-none") + audits("async-new"));
        assertEquals(1, audits("user"));
        // the pool thread ends the transaction after it has told the listener
        for (int i = 0; i < 100 && audits("fail-async") + audits("fail-user") > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, audits("fail-async") + audits("fail-user"));
    }

    /** An engine whose pool has a single thread, so each run sees what the run before left on it. */
    private static WorkEngineImpl onePoolThread() throws Exception {
        // Called for its setup only; the engine it returns is not used.
        EngineFixture.engine();
        Properties props = new Properties();
        props.setProperty("AsynchronousTaskThreadCount", "1");
        // A second engine over the same config row, with a pool of exactly one thread, so
        // consecutive runs share that thread.
        WorkEngineImpl engine = new WorkEngineImpl(EngineFixture.configRow(), props);
        engine.startWorkEngine();
        return engine;
    }

    /** Waits for the pool thread to end the run's transaction, then counts the note's rows. */
    private static int auditsAfterRun(String note) throws Exception {
        // Waits at most 5 seconds for the row to appear, then returns the count even if it is
        // still 0.
        for (int i = 0; i < 100 && audits(note) == 0; i++) {
            Thread.sleep(50);
        }
        return audits(note);
    }

    @Test
    public void aFailedPoolRunLetsGoOfTheCallersTransaction() throws Exception {
        WorkEngineImpl engine = onePoolThread();
        Events listener = new Events();
        TransactionManager tm = PersistenceUtil.getTransactionManager();
        // The caller's transaction is begun before a pool run is requested, and the failing run
        // reports 1.
        tm.begin();
        engine.executeWorkFlow(audit("fail-joined"), listener);
        assertEquals(1L, listener.next());
        tm.rollback();
        // The next run uses the same single thread after the rollback, and it must commit its row,
        // so the failed run left no transaction on that thread.
        engine.executeWorkFlow(audit("after-joined"), listener);
        assertEquals(-1L, listener.next());
        assertEquals(1, auditsAfterRun("after-joined"));
    }

    @Test
    public void aTimedOutUserTransactionLeavesNoTimeoutOnThePoolThread() throws Exception {
        WorkEngineImpl engine = onePoolThread();
        Events listener = new Events();
        // A one-second limit; by the events asserted below, the run first reports -1 and then 10
        // with a cause once its commit fails.
        engine.executeWorkFlowWithUserTransaction(audit("slow-user"), listener, new Integer(1));
        // Queued behind the user run on the single thread; its row being committed shows that the
        // timeout did not carry over to it.
        engine.executeWorkFlow(audit("slow-after"), listener);
        // the user run is told -1 before its commit fails, then 10; the later run -1
        assertEquals(-1L, listener.next());
        WorkFlowEvent timedOut = listener.event();
        assertEquals(10L, timedOut.getCode());
        assertNotNull(timedOut.getCause());
        assertEquals(-1L, listener.next());
        assertEquals(1, auditsAfterRun("slow-after"));
    }

    /** An executor of the Audit workflow, stopped before it runs. */
    private WorkFlowExecutor stoppedAudit(String note) throws Exception {
        // Builds the executor by hand for template 6001, so no engine decides how it runs.
        WorkFlowStructureImpl structure = new WorkFlowStructureImpl();
        structure.setWorkFlowTemplateID(6001);
        structure.initWFFromDB();
        structure.setClassLoaderUtil(new ClassLoaderUtil());
        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(6001);
        context.setMessage(audit(note));
        WorkFlowExecutor executor = new WorkFlowExecutor();
        executor.setWorkFlowStructure(structure);
        executor.setContext(context);
        // The executor is stopped before either handler runs it, so both must report code 2.
        executor.stopWorkFlow();
        return executor;
    }

    @Test
    public void aStoppedRunReachesTheListenerAsTerminated() throws Exception {
        Events listener = new Events();
        // The local handler returns normally and only tells the listener 2.
        new LocalWorkFlowExecutionHandler(stoppedAudit("stopped"), listener).execute();
        assertEquals(2L, listener.next());
        // The remote handler runs through the looked-up beans and, unlike the local one, also
        // throws WorkEngineException.
        RemoteWorkFlowExecutionHandler remote = new RemoteWorkFlowExecutionHandler(stoppedAudit("stopped"), listener,
            (WorkFlowExecutorLocal) BeanUtil.lookup("WorkFlowExecutor"), (WorkFlowExecutorLocalNT) BeanUtil.lookup("WorkFlowExecutorNT"), true);
        try {
            remote.execute();
            fail("the bean reports the termination");
        } catch (WorkEngineException expected) {
        }
        assertEquals(2L, listener.next());
        // Neither stopped run wrote its row.
        assertEquals(0, audits("stopped"));
    }

    /** Counts the listener calls that the factory named in WorkFlowListenerFactoryName gets. */
    public static class CountingFactory implements WorkFlowListenerFactory, WorkFlowListener {
        /**
         * Static counters, never reset, are shared by every instance and grow across runs, so the
         * asserts use >=.
         */
        static int requested = 0;
        static int started = 0;

        /**
         * Returns itself, so the factory and the listener share one object.
         */
        public WorkFlowListener getListenerInstance() {
            return this;
        }

        /**
         * Called from pool threads.
         */
        public synchronized void workFlowRequested() {
            requested++;
        }

        public synchronized void workFlowStarted() {
            started++;
        }
    }

    @Test
    public void theListenerFactoryIsToldOfEachPoolRun() throws Exception {
        // Sets the system property to this class's name before the run, so the pool run reports to
        // CountingFactory.
        System.setProperty("WorkFlowListenerFactoryName", CountingFactory.class.getName());
        Events listener = new Events();
        EngineFixture.engine().executeWorkFlowWithoutTransaction(audit("factory"), listener);
        assertEquals(-1L, listener.next());
        // Other runs in the same JVM may also have added to the counters, so the check is only for
        // at least one call.
        assertTrue(CountingFactory.requested >= 1);
        assertTrue(CountingFactory.started >= 1);
    }

    /** A class loader that counts the loads of the Audit task class. */
    static class CountingLoader extends ClassLoader {
        /**
         * Counts only the requests for AuditTask's class name.
         */
        int loads = 0;

        CountingLoader() {
            // Delegates to the test's own loader, so AuditTask still loads and only the count
            // shows whether this loader was asked.
            super(WorkFlowRunTest.class.getClassLoader());
        }

        protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (name.equals(AuditTask.class.getName())) {
                loads++;
            }
            return super.loadClass(name, resolve);
        }
    }

    @Test
    public void clearClassCacheMakesTheNextRunLoadTheClassAgain() throws Exception {
        WorkEngineImpl engine = EngineFixture.engine();
        // Saved so the finally block can restore the thread's loader even if an assert fails.
        ClassLoader original = Thread.currentThread().getContextClassLoader();
        try {
            // Clears the cache first, so the first run has to load the task class through the
            // context loader.
            engine.clearClassCache();
            CountingLoader first = new CountingLoader();
            Thread.currentThread().setContextClassLoader(first);
            engine.executeWorkFlowWithoutTransaction(audit("class-1"));
            assertEquals(1, first.loads);
            CountingLoader second = new CountingLoader();
            Thread.currentThread().setContextClassLoader(second);
            // The class is cached from the first run, so the second loader is never asked and
            // stays at 0.
            engine.executeWorkFlowWithoutTransaction(audit("class-2"));
            assertEquals(0, second.loads);
            engine.clearClassCache();
            // After another clear, the next run loads the class through the loader still set, the
            // second one, which brings its count to 1.
            engine.executeWorkFlowWithoutTransaction(audit("class-3"));
            assertEquals(1, second.loads);
        } finally {
            Thread.currentThread().setContextClassLoader(original);
        }
    }
}
