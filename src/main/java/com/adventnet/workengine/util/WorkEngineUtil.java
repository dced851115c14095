package com.adventnet.workengine.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Starts the services that every WorkEngine in the JVM shares.
 */
public class WorkEngineUtil {

    private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());

    private WorkEngineUtil() {
    }

    /**
     * Brings up the transaction manager and the persistence service; called by
     * WorkEngine.startWorkEngine.
     */
    public static void initializeWorkEngineService() {
        // The transaction manager comes first. If it throws, the persistence lookup is not tried.
        try {
            PersistenceUtil.getTransactionManager();
            PersistenceUtil.getPersistence();
        } catch (Exception e) {
            // Logged, not thrown, so startup goes on. getPersistence retries its lookup on its
            // next call.
            out.log(Level.SEVERE, "Error initializing the WorkEngine service", e);
        }
    }
}
