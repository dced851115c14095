package example;

import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.xml.XmlDataLoader;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowEvent;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.internal.WorkEngineImpl;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Uses the engine as an application would: loads the workflows of example-data.xml into the
 * database, creates the engine from its WorkEngine_Config row, starts it and runs what its
 * arguments name, in order:
 * NAME[:variable=value,...] runs a workflow and prints its message ("@object.key=value" puts
 * key=value into the map that the message holds as object); &amp;NAME[:...] runs it on the
 * engine's thread pool and prints the listener's event; table:TABLE prints a table's rows;
 * mail: prints and clears the mails that the SMTP server (GreenMail on 127.0.0.1:3025, started
 * here for the email tasks) has received. A run that fails prints the engine's error and the
 * next argument follows.
 */
public class WorkEngineExample {

    /**
     * Used when no arguments are given. Order matters: "mail:" prints what OrderMail sent, and the
     * two table:Employee runs show Payroll's change.
     */
    private static final String[] RUNS = {
        "Approval:amount=500",
        "Approval:amount=50",
        "&Approval:amount=200",
        "Notify:text=hello",
        "OrderMail:order=A-17,qty=3,customer=jane@example.test",
        "mail:",
        "OrderCode:text=ship ORD-4711 today",
        "OrderCode:text=ship order 4711 today",
        "Restock:@order.qty=5",
        "table:Item",
        "table:Employee",
        "Payroll:newName=Fay",
        "table:Employee",
        "table:Print_Log",
        "table:Print_Log_Expr",
        "table:Print_Log_RelVars",
    };

    public static void main(String[] args) throws Exception {
        XmlDataLoader.load(WorkEngineExample.class.getResourceAsStream("/example-data.xml"));
        Persistence persistence = (Persistence) BeanUtil.lookup("Persistence");
        // The engine is built from the first WorkEngine_Config row that example-data.xml loaded.
        Row config = persistence.get("WorkEngine_Config", null).getFirstRow("WorkEngine_Config");
        WorkEngineImpl engine = new WorkEngineImpl(config);
        engine.startWorkEngine();
        // The server is started before the first run, so the email tasks find a server on port
        // 3025.
        GreenMail smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        System.out.println("Workflows of type demo: " + engine.getWorkFlowNamesByType("demo"));
        args = (args.length == 0) ? RUNS : args;
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("table:")) {
                // Drops the six characters of "table:", so "table:Item" reads table Item.
                String table = args[i].substring(6);
                System.out.println("Table " + table + ":");
                for (Iterator it = persistence.get(table, null).getRows(table); it.hasNext(); ) {
                    System.out.println("  " + it.next());
                }
                continue;
            }
            if (args[i].equals("mail:")) {
                printMails(smtp);
                continue;
            }
            try {
                boolean async = args[i].startsWith("&");
                // The limit of 2 keeps colons inside the inputs, e.g. "OrderCode:text=a:b" gives
                // ["OrderCode", "text=a:b"]. The leading "&" is removed before the split.
                String[] parts = args[i].substring(async ? 1 : 0).split(":", 2);
                System.out.println("Id of " + parts[0] + ": " + engine.getIDByName(parts[0]));
                WorkFlowMessage message = new WorkFlowMessage();
                message.setWorkFlowName(parts[0]);
                engine.initWorkFlowMessage(parts[0], message);
                // A run named without a colon sets no variables.
                String[] inputs = (parts.length > 1) ? parts[1].split(",") : new String[0];
                for (int j = 0; j < inputs.length; j++) {
                    // The limit of 2 keeps any later "=" inside the value.
                    String[] pair = inputs[j].split("=", 2);
                    if (pair[0].startsWith("@")) {
                        // split takes a regex, so the dot is escaped. For example, "@order.qty=5"
                        // puts qty=5 into the map held as object "order".
                        String[] key = pair[0].substring(1).split("\\.", 2);
                        // Reuses an existing map, so several @order.x inputs fill one map.
                        if (message.getObject(key[0]) == null) {
                            message.setObject(key[0], new HashMap());
                        }
                        ((HashMap) message.getObject(key[0])).put(key[1], pair[1]);
                    } else {
                        // Values are set as Strings on the template the run names.
                        message.setTemplateVariable(parts[0], pair[0], pair[1]);
                    }
                }
                System.out.println("Prepared " + message);
                if (async) {
                    // Capacity 1 holds the single event of this run. The listener is called from a
                    // pool thread.
                    final BlockingQueue events = new ArrayBlockingQueue(1);
                    engine.executeWorkFlow(message, new WorkFlowResultListener() {
                        public void notifyListener(WorkFlowEvent event) {
                            events.add(event);
                        }
                    });
                    // Waits at most 60 seconds for the listener.
                    WorkFlowEvent event = (WorkFlowEvent) events.poll(60, TimeUnit.SECONDS);
                    System.out.println("Listener got " + event + " with " + event.getMessage());
                } else {
                    System.out.println("Result " + engine.executeWorkFlow(message));
                }
            } catch (WorkEngineException e) {
                // The failed run is reported and the loop goes on with the next argument.
                System.out.println("Error in " + args[i] + ": " + e.getMessage());
            }
        }
        engine.stopWorkEngine();
        smtp.stop();
        // The engine's pool threads are not daemons, so the example ends the JVM itself.
        System.exit(0);
    }

    /** Prints each mail the server received once (a copy is kept per recipient), then clears them. */
    private static void printMails(GreenMail smtp) throws Exception {
        MimeMessage[] mails = smtp.getReceivedMessages();
        HashSet seen = new HashSet();
        for (int i = 0; i < mails.length; i++) {
            // The copies of one mail share its Message-ID. add returns false for a copy already
            // printed.
            if (!seen.add(mails[i].getMessageID())) {
                continue;
            }
            System.out.println("Mail from " + InternetAddress.toString(mails[i].getFrom()) + " to "
                + InternetAddress.toString(mails[i].getRecipients(MimeMessage.RecipientType.TO)) + " cc "
                + InternetAddress.toString(mails[i].getRecipients(MimeMessage.RecipientType.CC)) + ": " + mails[i].getSubject());
            // Every mail is taken as multipart: part 0 is the body and the later parts are
            // attachments.
            Multipart parts = (Multipart) mails[i].getContent();
            System.out.println("  body: " + parts.getBodyPart(0).getContent());
            for (int j = 1; j < parts.getCount(); j++) {
                Part part = parts.getBodyPart(j);
                // getBaseType drops the parameters, e.g. "text/plain; charset=us-ascii" prints as
                // "text/plain".
                System.out.println("  attachment " + part.getFileName() + " (" + new ContentType(part.getContentType()).getBaseType() + ")");
            }
        }
        // Clearing the server means the next "mail:" prints only mails received after this one.
        smtp.purgeEmailFromAllMailboxes();
    }
}
