package example;

import com.adventnet.workengine.executor.JavaAPITask;
import com.adventnet.workengine.message.WorkFlowMessage;

import java.util.Properties;

/**
 * The Java API task of the Notify workflow: prints its text on the channel its task constants
 * name.
 */
public class NotifyTask implements JavaAPITask {

    /**
     * The text is read from the Notify template's variables. A missing channel constant prints as
     * "null".
     */
    public void execute(WorkFlowMessage message, Properties taskConstants) throws Exception {
        System.out.println("NotifyTask on " + taskConstants.getProperty("channel") + ": "
            + message.getTemplateVariable("Notify", "text"));
    }
}
