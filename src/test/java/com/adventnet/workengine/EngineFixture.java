package com.adventnet.workengine;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.xml.XmlDataLoader;
import com.adventnet.workengine.internal.WorkEngineImpl;
import com.adventnet.workengine.message.WorkFlowMessage;

/**
 * Loads the example's and the tests' workflows into the database once per JVM and hands out the
 * engine made from the example's WorkEngine_Config row, as an application would.
 */
public class EngineFixture {

    /**
     * Loaded in this order, once per JVM, by the first call to engine().
     */
    private static final String[] DATA = {"/example-data.xml", "/test-data.xml", "/relations-data.xml",
        "/dataobject-data.xml", "/pattern-data.xml", "/email-data.xml"};

    private static WorkEngineImpl engine = null;

    /**
     * Synchronized so tests calling in parallel load the data only once. engine is set only after
     * loading and startWorkEngine have both succeeded.
     */
    public static synchronized WorkEngineImpl engine() throws Exception {
        if (engine == null) {
            for (int i = 0; i < DATA.length; i++) {
                XmlDataLoader.load(EngineFixture.class.getResourceAsStream(DATA[i]));
            }
            engine = new WorkEngineImpl(configRow());
            engine.startWorkEngine();
        }
        return engine;
    }

    public static Persistence persistence() throws Exception {
        return (Persistence) BeanUtil.lookup("Persistence");
    }

    /** How many rows of the table hold the value in the column. */
    public static int count(String table, String column, Object value) throws Exception {
        // Clamped so a negative size reads as zero rows.
        return Math.max(0, persistence().get(table, new Criteria(Column.getColumn(table, column), value, 0)).size(table));
    }

    public static Row configRow() throws Exception {
        // Uses the first WorkEngine_Config row, and is null when the table has none.
        return persistence().get("WorkEngine_Config", null).getFirstRow("WorkEngine_Config");
    }

    /** A message prepared for the workflow, with the given inputs of its own template. */
    public static WorkFlowMessage message(String workflow, Object[][] inputs) throws Exception {
        WorkFlowMessage message = new WorkFlowMessage();
        // Each inputs[i] is {variable name, value}, set after initWorkFlowMessage on the
        // workflow's own template.
        engine().initWorkFlowMessage(workflow, message);
        for (int i = 0; i < inputs.length; i++) {
            message.setTemplateVariable(workflow, (String) inputs[i][0], inputs[i][1]);
        }
        return message;
    }
}
