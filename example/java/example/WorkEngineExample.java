package example;

import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.xml.XmlDataLoader;
import com.adventnet.workengine.internal.WorkEngineImpl;
import com.adventnet.workengine.message.WorkFlowMessage;

/**
 * Uses the engine as an application would: loads the workflows of example-data.xml into the
 * database, creates the engine from its WorkEngine_Config row, starts it and prepares the
 * workflows named on the command line, each as NAME[:variable=value,...].
 */
public class WorkEngineExample {

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            args = new String[] {"Approval:amount=500"};
        }
        XmlDataLoader.load(WorkEngineExample.class.getResourceAsStream("/example-data.xml"));
        Persistence persistence = (Persistence) BeanUtil.lookup("Persistence");
        Row config = persistence.get("WorkEngine_Config", null).getFirstRow("WorkEngine_Config");
        WorkEngineImpl engine = new WorkEngineImpl(config);
        engine.startWorkEngine();
        System.out.println("Workflows of type demo: " + engine.getWorkFlowNamesByType("demo"));
        for (int i = 0; i < args.length; i++) {
            String[] parts = args[i].split(":", 2);
            System.out.println("Id of " + parts[0] + ": " + engine.getIDByName(parts[0]));
            WorkFlowMessage message = new WorkFlowMessage();
            message.setWorkFlowName(parts[0]);
            engine.initWorkFlowMessage(parts[0], message);
            String[] inputs = (parts.length > 1) ? parts[1].split(",") : new String[0];
            for (int j = 0; j < inputs.length; j++) {
                String[] pair = inputs[j].split("=", 2);
                message.setTemplateVariable(parts[0], pair[0], pair[1]);
            }
            System.out.println("Prepared " + message);
        }
        engine.stopWorkEngine();
        // The engine's pool threads are not daemons, so the example ends the JVM itself.
        System.exit(0);
    }
}
