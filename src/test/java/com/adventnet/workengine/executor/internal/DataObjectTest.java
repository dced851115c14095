/*
 * Runs the dataobject-data.xml workflows through the one engine that EngineFixture shares in the
 * JVM. Each test reads the message's template and DataObject variables after the run and re-reads
 * Item rows from the database. The database checks therefore show what the workflow left stored,
 * not just what the message holds. The failure test expects the engine to raise
 * WorkFlowExecutionException with a given text.
 */
package com.adventnet.workengine.executor.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.EngineFixture;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.message.WorkFlowMessage;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;

/**
 * DataObject variables (create, update, commit, iterate; the DataObject-variable expressions)
 * and the expressions over the objects a caller puts into the message; workflows of
 * dataobject-data.xml.
 */
public class DataObjectTest {

    private static Row item(Object id) throws Exception {
        // Reads straight from Persistence by ITEM_ID, bypassing the message, so the value seen is
        // the stored one.
        return EngineFixture.persistence().get("Item", new Criteria(Column.getColumn("Item", "ITEM_ID"), id, 0)).getFirstRow("Item");
    }

    @Test
    public void createsUpdatesAndCommitsDataObjectVariables() throws Exception {
        // The input added = 4 is expected back as the STOCK of the new bolt-kit row.
        WorkFlowMessage message = EngineFixture.message("DobUpdate", new Object[][] {{"added", Long.valueOf(4)}});
        EngineFixture.engine().executeWorkFlow(message);
        DataObject stock = message.getDataObjectVariable("DobUpdate", "stock");
        assertEquals("only bolt is t-dob, active and older than June", 1, stock.size("Item"));
        assertEquals("the personality brings its order", 1, stock.size("Orders"));
        // Item 25001 must hold STOCK 7 after the run, as stored in the table.
        assertEquals(Integer.valueOf(7), item(Long.valueOf(25001)).get("STOCK"));
        assertEquals("a new variable gets just the row added", 1, message.getDataObjectVariable("DobUpdate", "fresh").size("Item"));
        Row fresh = message.getDataObjectVariable("DobUpdate", "fresh").getFirstRow("Item");
        // The new row's generated ITEM_ID is taken from the variable and used to find the stored
        // copy.
        Row stored = item(fresh.get("ITEM_ID"));
        assertEquals("bolt-kit", stored.get("NAME"));
        assertEquals(Integer.valueOf(4), stored.get("STOCK"));
    }

    @Test
    public void iteratesTheRowsOfADataObjectVariable() throws Exception {
        // price is set to 0 as input and expected to end at 4.0, with rows counting the three
        // iterated items in the order bolt, nut, pin.
        WorkFlowMessage message = EngineFixture.message("DobIterate", new Object[][] {{"price", Double.valueOf(0)}});
        EngineFixture.engine().executeWorkFlow(message);
        assertEquals("bolt/nut/pin/", message.getTemplateVariable("DobIterate", "names"));
        assertEquals(4.0, ((Double) message.getTemplateVariable("DobIterate", "price")).doubleValue(), 1e-9);
        assertEquals(Long.valueOf(3), message.getTemplateVariable("DobIterate", "rows"));
        // the prices doubled through the out variable of the task template are committed with the iterated variable
        assertEquals(Double.valueOf(3.0), item(Long.valueOf(25001)).get("PRICE"));
        assertEquals(Double.valueOf(4.0), item(Long.valueOf(25003)).get("PRICE"));
    }

    @Test
    public void readsTheObjectsTheCallerPutsIntoTheMessage() throws Exception {
        // No template inputs; the workflow reads only the objects put into the message by
        // setObject.
        WorkFlowMessage message = EngineFixture.message("DobObjects", new Object[0][]);
        DataObject cart = new DataObject();
        Row row = new Row("Item");
        row.set("NAME", "gear");
        row.set("STOCK", Integer.valueOf(4));
        row.set("PRICE", Double.valueOf(1.25));
        // STOCK is set twice, 4 then 6, and PRICE 1.25 then 2.5. The expected n = 9 is the first
        // STOCK 4 plus the string qty "5", not 6 + 5.
        row.set("STOCK", Integer.valueOf(6));
        row.set("PRICE", Double.valueOf(2.5));
        cart.addRow(row);
        HashMap order = new HashMap();
        order.put("qty", "5");
        order.put("name", "gear");
        message.setObject("cart", cart);
        message.setObject("order", order);
        // getName of this File is "ann.txt", which the expected s appends to "gear".
        message.setObject("file", new File("notes", "ann.txt"));
        EngineFixture.engine().executeWorkFlow(message);
        assertEquals("original STOCK 4 + qty 5", Long.valueOf(9), message.getTemplateVariable("DobObjects", "n"));
        assertEquals("gearann.txt", message.getTemplateVariable("DobObjects", "s"));
        assertEquals(Boolean.TRUE, message.getTemplateVariable("DobObjects", "ok"));
    }

    @Test
    public void failsOnAMissingObjectAndOnARowBeyondTheVariable() throws Exception {
        try {
            // A fresh message without setObject, so the cart the workflow needs is absent.
            EngineFixture.engine().executeWorkFlow(EngineFixture.message("DobObjects", new Object[0][]));
            fail("no object cart");
        } catch (WorkFlowExecutionException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("no object cart") >= 0);
        }
        try {
            EngineFixture.engine().executeWorkFlow(EngineFixture.message("DobBad", new Object[0][]));
            fail("row 1 of an unset variable");
        } catch (WorkFlowExecutionException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("no row 1") >= 0);
        }
    }
}
