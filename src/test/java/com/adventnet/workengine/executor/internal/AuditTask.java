package com.adventnet.workengine.executor.internal;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.EngineFixture;
import com.adventnet.workengine.executor.JavaAPITask;
import com.adventnet.workengine.message.WorkFlowMessage;

import java.util.Properties;

/**
 * The Audit workflow's Java API task: adds an Audit row with the note, then fails when the note
 * starts with "fail", so the tests see what each transaction keeps; a note that starts with "slow"
 * makes it take two seconds.
 */
public class AuditTask implements JavaAPITask {

    public void execute(WorkFlowMessage message, Properties taskConstants) throws Exception {
        String note = (String) message.getTemplateVariable("Audit", "note");
        Persistence persistence = EngineFixture.persistence();
        Row row = new Row("Audit");
        row.set("NOTE", note);
        DataObject dob = persistence.constructDataObject();
        dob.addRow(row);
        // The row is added before the note is checked. Whether it survives a "fail" note shows
        // what the surrounding transaction kept.
        persistence.add(dob);
        if (note.startsWith("slow")) {
            // Sleeps before the fail check, so a note that is both slow and failing waits and then
            // fails.
            Thread.sleep(2000);
        }
        if (note.startsWith("fail")) {
            throw new Exception("failing as asked");
        }
    }
}
