/*
 * Runs workflows through the shared engine from EngineFixture and checks the template variables
 * left on the returned message, then evaluates single expressions of the Exprs workflow by id. For
 * those, the exprs helper builds a WorkFlowStructureImpl for template 6003, a WorkFlowContext
 * holding a prepared message and a WorkFlowExecutor joined to both, without running the workflow
 * itself. Expected results are compared by type as well as value, so a Long, a Double or a
 * Timestamp must come back exactly as asserted. Inputs the engine cannot evaluate are expected to
 * fail with WorkFlowExecutionException.
 */
package com.adventnet.workengine.executor.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.workengine.EngineFixture;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.ClassLoaderUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * What a run does (J8): rules, the control tasks and the expressions over variables and
 * constants, each computed from the workflow's rows.
 */
public class WorkFlowExecutorTest {

    @Test
    public void aRuleBranchesOnTheInputAndTheLoopComputesTheTotal() throws Exception {
        WorkFlowMessage high = EngineFixture.engine().executeWorkFlow(EngineFixture.message("Approval", new Object[][] {{"amount", "500"}}));
        // The amount 500 takes the review branch, where the loop sets total to 1500 and the status
        // text carries that same number.
        assertEquals(new Long(1500), high.getTemplateVariable("Approval", "total"));
        assertEquals("review, total 1500", high.getTemplateVariable("Approval", "status"));

        WorkFlowMessage low = EngineFixture.engine().executeWorkFlow(EngineFixture.message("Approval", new Object[][] {{"amount", "100"}}));
        // The amount 100 takes the other branch, so total is never set and reads back as null
        // while status is fixed text.
        assertEquals(null, low.getTemplateVariable("Approval", "total"));
        assertEquals("auto-approved", low.getTemplateVariable("Approval", "status"));
    }

    @Test
    public void runsWhileLoopsConcatenatedTasksAndOtherWorkflows() throws Exception {
        // The inputs are given as strings, yet the asserts below expect Long values, so the engine
        // converts them to the variables' types.
        WorkFlowMessage result = EngineFixture.engine().executeWorkFlow(EngineFixture.message("Control",
            new Object[][] {{"i", "0"}, {"j", "0"}, {"n", "3"}}));
        assertEquals(new Long(3), result.getTemplateVariable("Control", "i"));
        // With n = 3 the loop stops at i = 3, and the list holds four entries: a null, then 1, 2
        // and 3.
        assertEquals(Arrays.asList(new Object[] {null, new Long(1), new Long(2), new Long(3)}), result.getTemplateVariable("Control", "list"));
        // the do-while body runs once although its condition is false from the start
        assertEquals(new Long(1), result.getTemplateVariable("Control", "j"));
        // The concatenated tasks leave a = "ok" and b = "ok!", the text of a with "!" appended.
        assertEquals("ok", result.getTemplateVariable("Control", "a"));
        assertEquals("ok!", result.getTemplateVariable("Control", "b"));
        // the workflow task ran Audit with note = C
        assertTrue(EngineFixture.count("Audit", "NOTE", "ok") >= 1);

        // with n = 0 the while loop's condition is checked first, so its body never runs
        WorkFlowMessage none = EngineFixture.engine().executeWorkFlowWithoutTransaction(EngineFixture.message("Control",
            new Object[][] {{"i", "0"}, {"j", "0"}, {"n", "0"}}));
        assertEquals(new Long(0), none.getTemplateVariable("Control", "i"));
        // An empty ArrayList equals any empty List, so this holds whatever List type the engine
        // returns.
        assertEquals(new ArrayList(), none.getTemplateVariable("Control", "list"));
    }

    /** An executor over the Exprs workflow with the given inputs and the expressions 7100.. loaded. */
    private WorkFlowExecutor exprs(String s, Object d) throws Exception {
        // arr is a mutable list whose index 1 is "one", and t is the timestamp text that the time
        // expressions add to.
        WorkFlowMessage message = EngineFixture.message("Exprs", new Object[][] {{"s", s}, {"d", d},
            {"arr", new ArrayList(Arrays.asList(new String[] {"zero", "one"}))}, {"t", "2025-12-31 12:00:00"}});
        WorkFlowStructureImpl structure = new WorkFlowStructureImpl();
        structure.setWorkFlowTemplateID(6003);
        structure.initWFFromDB();
        structure.setClassLoaderUtil(new ClassLoaderUtil());
        // Seven expression ids are loaded from the database into the structure before the executor
        // is made.
        structure.initExpressionFromDB(Arrays.asList(new Long[] {new Long(7102), new Long(7111), new Long(7112),
            new Long(7122), new Long(7124), new Long(7125), new Long(7126)}));
        WorkFlowContext context = new WorkFlowContext();
        context.setTemplateID(6003);
        context.setMessage(message);
        // The executor only gets its structure and context here, and each test calls its
        // evaluation methods directly.
        WorkFlowExecutor executor = new WorkFlowExecutor();
        executor.setWorkFlowStructure(structure);
        executor.setContext(context);
        return executor;
    }

    /**
     * Wraps the id in a Long, the type that evaluateExpression takes.
     */
    private Object eval(WorkFlowExecutor executor, long id) throws Exception {
        return executor.evaluateExpression(new Long(id));
    }

    @Test
    public void evaluatesExpressionsByTheirKind() throws Exception {
        // s = "abc" and d = "2", so INDEXOF finds "b" at 1 and the divisor is 2.
        WorkFlowExecutor executor = exprs("abc", "2");
        // array element at index INDEXOF("abc", "b") = 1
        assertEquals("one", eval(executor, 7102));
        // integral division 7 / (1 + 1) truncates; the decimal one 7.0 / d does not
        assertEquals(new Long(3), eval(executor, 7111));
        assertEquals(new Double(3.5), eval(executor, 7112));
        // NOT true OR "abc" == s; terms without an operator row must all hold
        assertEquals(Boolean.TRUE, eval(executor, 7122));
        assertEquals(Boolean.FALSE, eval(executor, 7124));
        assertEquals(Boolean.FALSE, eval(executor, 7125));
        // 2025-12-31 12:00 + 1 DAY is after 2026-01-01
        assertEquals(Boolean.TRUE, eval(executor, 7126));
        // evaluateTime yields a Timestamp, here t plus one day: 2025-12-31 12:00:00 becomes
        // 2026-01-01 12:00:00.
        assertEquals(Timestamp.valueOf("2026-01-01 12:00:00"), executor.evaluateTime(new Long(7131)));

        // Only s changes, to "abcd", and 7122 and 7125 flip their results, so both depend on
        // comparing s with "abc".
        WorkFlowExecutor other = exprs("abcd", "2");
        assertEquals(Boolean.FALSE, eval(other, 7122));
        assertEquals(Boolean.TRUE, eval(other, 7125));
    }

    @Test
    public void anExpressionItCannotEvaluateFailsTheRun() throws Exception {
        // d is null, so the decimal division in 7112 has no divisor.
        WorkFlowExecutor executor = exprs("abc", null);
        try {
            // The null divisor must surface as WorkFlowExecutionException, not as a plain runtime
            // exception.
            eval(executor, 7112);
            fail("7.0 / null");
        } catch (WorkFlowExecutionException expected) {
        }
        try {
            // No expression has id 999999, and the error message must name that id.
            eval(executor, 999999);
            fail("no such expression");
        } catch (WorkFlowExecutionException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("999999") >= 0);
        }
    }
}
