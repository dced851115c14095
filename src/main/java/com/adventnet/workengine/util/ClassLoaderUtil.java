package com.adventnet.workengine.util;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Loads and keeps the classes that workflows name (Java API tasks, custom boolean expressions,
 * the listener factory) until clearReferences drops them.
 */
public class ClassLoaderUtil implements Serializable {

    /**
     * Transient: after deserialization this field is null, since field initializers do not run
     * then.
     */
    private transient Hashtable classes = new Hashtable();

    /**
     * Returns the class with the given name, loading it through the context class loader on
     * first use.
     */
    public synchronized Class getClass(String className) throws ClassNotFoundException {
        // Rebuilds the cache that deserialization leaves null.
        if (classes == null) {
            classes = new Hashtable();
        }
        Class clazz = (Class) classes.get(className);
        if (clazz == null) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // Prefers the thread's context loader and falls back to this class's loader; static
            // initializers run on first load, and the class stays cached even if the context
            // loader later changes.
            clazz = Class.forName(className, true, loader != null ? loader : getClass().getClassLoader());
            classes.put(className, clazz);
        }
        return clazz;
    }

    /**
     * Drops every class loaded so far; the next use loads it again.
     */
    public synchronized void clearReferences() {
        if (classes != null) {
            classes.clear();
        }
    }
}
