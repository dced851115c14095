/* Stand-in for the framework's DataObject cache helper. */
package com.adventnet.persistence.cache;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers for caching DataObjects.
 */
public final class DataObjectCache {

    private DataObjectCache() {
    }

    /**
     * Returns the distinct names of the tables held by the DataObjects, in order of first
     * appearance; null entries of the list are skipped.
     */
    public static List getTableNames(List dataObjects) throws DataAccessException {
        List names = new ArrayList();
        for (Iterator d = dataObjects.iterator(); d.hasNext(); ) {
            DataObject dataObject = (DataObject) d.next();
            if (dataObject == null) {
                continue;
            }
            for (Iterator t = dataObject.getTableNames().iterator(); t.hasNext(); ) {
                Object name = t.next();
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
