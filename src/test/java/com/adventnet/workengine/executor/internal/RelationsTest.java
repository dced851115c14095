package com.adventnet.workengine.executor.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.EngineFixture;
import com.adventnet.workengine.WorkFlowEvent;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.PersistenceUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.transaction.TransactionManager;

import org.junit.Test;

/**
 * Relvars, views, expressions over rows and the row tasks, run through the engine on the test rows
 * of relations-data.xml (Employee 15011-15013, Department 15001-15002). The runs that change the
 * shared tables run in the test's transaction, which is rolled back.
 */
public class RelationsTest {

    @Test
    public void viewsAndExpressionsOverRelvarsArePrintedIntoThePrintLog() throws Exception {
        TransactionManager tm = PersistenceUtil.getTransactionManager();
        // Begun before the run so the engine joins this transaction; the finally rollback undoes
        // the run's changes.
        tm.begin();
        try {
            EngineFixture.engine().executeWorkFlow(EngineFixture.message("RelViews", new Object[0][]));
            Map printed = printed(15101L);
            assertEquals("6000", printed.get(Integer.valueOf(1)));               // SUM of the renamed SALARY
            assertEquals("3", printed.get(Integer.valueOf(2)));                  // key based join: one row per employee
            // Computed in Java so the text matches the double's own toString.
            assertEquals(String.valueOf(12.5 / 3), printed.get(Integer.valueOf(3)));
            assertEquals("2019-01-01 00:00:00", printed.get(Integer.valueOf(4)));
            assertEquals("true", printed.get(Integer.valueOf(5)));               // the active ones are a proper subset
            assertEquals("true", printed.get(Integer.valueOf(6)));               // Val is inactive
            assertEquals("[{DEPT=15001}, {DEPT=15002}]", printed.get(Integer.valueOf(7)));
            // Splitting on "}, {" yields one piece per joined row, without the outer brackets.
            String[] joined = ((String) printed.get(Integer.valueOf(8))).split("\\}, \\{");
            assertEquals(3, joined.length);
            for (int i = 0; i < joined.length; i++) {
                boolean val = joined[i].indexOf("NAME=Val") >= 0;
                assertTrue(joined[i], joined[i].indexOf(val ? "Department.NAME=TestB, RAISE_PCT=0" : "Department.NAME=TestA, RAISE_PCT=20") > 0);
            }
        } finally {
            tm.rollback();
        }
    }

    @Test
    public void iterationsAndRowTasksChangeTheTablesAsTheRowsSay() throws Exception {
        TransactionManager tm = PersistenceUtil.getTransactionManager();
        tm.begin();
        try {
            WorkFlowMessage result = EngineFixture.engine().executeWorkFlow(EngineFixture.message("RelRows", new Object[][] {{"divisor", Long.valueOf(1)}}));
            // the table iteration bound each active test employee, its department read along the shortest path
            assertEquals("TomTestAUmaTestA", result.getTemplateVariable("RelRows", "names"));
            assertNull(result.getTemplateVariable("RelRows", "emp"));
            // each parallel row created a department from its own row: its name and salary rank
            assertEquals("{Tom=3, Uma=1, Val=2}", departments().toString().replaceAll("TestA=20, TestB=0, ", ""));
            // raised by RAISE_PCT of their department; the inactive Val deleted
            assertEquals("{15011=Tom 1020, 15012=Uma 3020}", employees().toString());
            // 1020 + 3020 = 4040, with Val deleted.
            assertEquals(Long.valueOf(4040), result.getTemplateVariable("RelRows", "total"));
        } finally {
            tm.rollback();
        }
    }

    @Test
    public void aRunFailingLaterInAUserTransactionLeavesTheTablesAsTheyWere() throws Exception {
        // Loads the data first, so before reflects the loaded rows.
        EngineFixture.engine();
        String before = employees() + " " + departments();
        // Capacity 1: exactly one event is expected.
        final BlockingQueue events = new ArrayBlockingQueue(1);
        EngineFixture.engine().executeWorkFlowWithUserTransaction(EngineFixture.message("RelRows", new Object[][] {{"divisor", Long.valueOf(0)}}),
            new WorkFlowResultListener() {
                public void notifyListener(WorkFlowEvent event) {
                    events.add(event);
                }
            }, Integer.valueOf(30));
        // Null after 60 s, and the test then fails at event.toString().
        WorkFlowEvent event = (WorkFlowEvent) events.poll(60, TimeUnit.SECONDS);
        assertEquals(event.toString(), 1L, event.getCode());
        // the last task divided the sum of the raised salaries, Val deleted, by 0
        assertTrue(event.getText(), event.getText().indexOf("4040 / 0") > 0);
        // the handler rolls back after it has told the listener
        long deadline = System.currentTimeMillis() + 10000;
        // The rollback comes after the listener is told, so this polls every 50 ms for up to 10 s.
        while (!before.equals(employees() + " " + departments()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(before, employees() + " " + departments());
    }

    /** The test employees, EMP_ID -> "NAME SALARY". */
    private static Map employees() throws Exception {
        Map result = new TreeMap();
        for (Iterator it = EngineFixture.persistence().get("Employee", null).getRows("Employee"); it.hasNext(); ) {
            Row row = (Row) it.next();
            // Only the test rows, EMP_ID 15000 and up.
            if (((Long) row.get("EMP_ID")).longValue() >= 15000) {
                result.put(row.get("EMP_ID"), row.get("NAME") + " " + row.get("SALARY"));
            }
        }
        return result;
    }

    /** The departments from DEPT_ID 15000 on, NAME -> RAISE_PCT. */
    private static Map departments() throws Exception {
        Map result = new TreeMap();
        for (Iterator it = EngineFixture.persistence().get("Department", null).getRows("Department"); it.hasNext(); ) {
            Row row = (Row) it.next();
            if (((Long) row.get("DEPT_ID")).longValue() >= 15000) {
                result.put(row.get("NAME"), row.get("RAISE_PCT"));
            }
        }
        return result;
    }

    /** The texts of the only Print_Log of the workflow, SEQUENCE_NUMBER -> EXPRESSION_DATA or RELVAR_DATA. */
    private static Map printed(long templateID) throws Exception {
        Criteria byTemplate = new Criteria(Column.getColumn("Print_Log", "WORKFLOW_TEMPLATE_ID"), Long.valueOf(templateID), 0);
        Iterator logs = EngineFixture.persistence().get("Print_Log", byTemplate).getRows("Print_Log");
        // Throws NoSuchElementException when the workflow printed nothing.
        Object printID = ((Row) logs.next()).get("PRINT_ID");
        assertTrue("one Print_Log row", !logs.hasNext());
        Map result = new TreeMap();
        String[][] tables = {{"Print_Log_Expr", "EXPRESSION_DATA"}, {"Print_Log_RelVars", "RELVAR_DATA"}};
        for (int t = 0; t < tables.length; t++) {
            Criteria byPrint = new Criteria(Column.getColumn(tables[t][0], "PRINT_ID"), printID, 0);
            for (Iterator it = EngineFixture.persistence().get(tables[t][0], byPrint).getRows(tables[t][0]); it.hasNext(); ) {
                Row row = (Row) it.next();
                // Both tables share one SEQUENCE_NUMBER space. A repeated number would overwrite
                // an entry in the map.
                result.put(row.get("SEQUENCE_NUMBER"), row.get(tables[t][1]));
            }
        }
        return result;
    }
}
