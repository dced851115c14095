/*
 * Checks how WorkEngineImpl starts, fills a WorkFlowMessage and looks workflows up, using the
 * engine and config row from EngineFixture. The engine takes its name from the config row, can be
 * stopped and started again, and its constructor rejects a null row or a pool thread count of 0.
 * initWorkFlowMessage, given a name or an id, sets the template id, the workflow's variables and
 * constants and the SYSTEM_CONSTANTS entries. Unknown names or types fail with
 * WorkEngineException, except getIDByName, which returns -1.
 */
package com.adventnet.workengine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.workengine.EngineFixture;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkEngineInitializationException;
import com.adventnet.workengine.message.WorkFlowMessage;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/**
 * Starting the engine, preparing messages and looking workflows up (J1, J2, J5, J6).
 */
public class WorkEngineImplTest {

    @Test
    public void startsFromItsConfigRowAndRefusesBadConfigurations() throws Exception {
        WorkEngineImpl engine = EngineFixture.engine();
        assertEquals("Example", engine.getWorkEngineName());
        // Stopping and then starting the same instance again must not throw.
        engine.stopWorkEngine();
        engine.startWorkEngine();
        try {
            new WorkEngineImpl(null);
            fail("no config row");
        } catch (WorkEngineInitializationException expected) {
        }
        Properties props = new Properties();
        // A pool of zero threads is refused when the engine is built; WorkFlowRunTest builds one
        // with a single thread.
        props.setProperty("AsynchronousTaskThreadCount", "0");
        try {
            new WorkEngineImpl(EngineFixture.configRow(), props);
            fail("thread count 0");
        } catch (WorkEngineInitializationException expected) {
        }
    }

    @Test
    public void preparesTheVariablesAndConstantsOfAWorkflow() throws Exception {
        WorkEngineImpl engine = EngineFixture.engine();
        WorkFlowMessage message = new WorkFlowMessage();
        engine.initWorkFlowMessage("Approval", message);
        // The name Approval resolves to template id 1001.
        assertEquals(1001L, message.getTemplateID());
        // Variables without an input read back as null, while constants such as LIMIT come preset
        // on the message.
        assertNull(message.getTemplateVariable("Approval", "total"));
        assertEquals(new Long(100), message.getTemplateVariable("Approval", "LIMIT"));
        assertEquals("Acme Ltd", message.getTemplateVariable("SYSTEM_CONSTANTS", "COMPANY"));

        WorkFlowMessage byID = new WorkFlowMessage();
        // Preparing by id 1001 gives the same workflow as preparing by the name Approval.
        engine.initWorkFlowMessage(1001L, byID);
        assertEquals("auto-approved", byID.getTemplateVariable("Approval", "AUTO"));
        try {
            engine.initWorkFlowMessage("NoSuchWorkflow", new WorkFlowMessage());
            fail("unknown name");
        } catch (WorkEngineException e) {
            // The check needs > 0, so the expected text must come after something at the start of
            // the message.
            assertTrue(e.getMessage(), e.getMessage().indexOf("NoSuchWorkflow is not configured") > 0);
        }
    }

    @Test
    public void findsWorkflowsByTypeAndName() throws Exception {
        WorkEngineImpl engine = EngineFixture.engine();
        // Both names of type demo come back in this order, and the assert depends on it.
        assertEquals(Arrays.asList(new String[] {"Approval", "Notify"}), engine.getWorkFlowNamesByType("demo"));
        try {
            engine.getWorkFlowNamesByType("no-such-type");
            fail("unknown type");
        } catch (WorkEngineException expected) {
        }
        assertEquals(1002L, engine.getIDByName("Notify"));
        // An unknown name gives -1 here instead of the WorkEngineException that
        // initWorkFlowMessage throws.
        assertEquals(-1L, engine.getIDByName("NoSuchWorkflow"));
    }
}
