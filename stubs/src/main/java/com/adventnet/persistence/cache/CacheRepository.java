/* Stand-in for the framework's cache repository: an in-memory map whose entries are dropped when a table they use is written. */
package com.adventnet.persistence.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Caches values by key, each with the names of the tables it was built from. Thread-safe.
 */
public class CacheRepository {

    /** Key -> Object[] {value, List of table names or null}. */
    private final Map entries = new HashMap();

    CacheRepository() {
    }

    /**
     * Caches the value under the key, replacing any earlier value.
     *
     * @param tableNames the tables the value was built from; null when not known, in which case
     *        any write drops the entry
     */
    public synchronized void addToCache(Object key, Object value, List tableNames) {
        entries.put(key, new Object[] {value, tableNames == null ? null : new ArrayList(tableNames)});
    }

    /**
     * Returns the value cached under the key, or null.
     */
    public synchronized Object getFromCache(Object key) {
        Object[] entry = (Object[]) entries.get(key);
        return entry == null ? null : entry[0];
    }

    /**
     * Drops the entries that use the table. PersistenceImpl calls it on every write; this method
     * belongs to the stand-in, not to the framework's API.
     */
    public synchronized void invalidate(String tableName) {
        for (Iterator e = entries.values().iterator(); e.hasNext(); ) {
            List tableNames = (List) ((Object[]) e.next())[1];
            if (tableNames == null || tableNames.contains(tableName)) {
                e.remove();
            }
        }
    }
}
