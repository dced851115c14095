/*
 * Stand-in for the framework's persistence service: one in-memory database per JVM, whose writes
 * are undone when the JTA transaction they were made in rolls back.
 */
package com.adventnet.persistence.internal;

import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.cache.CacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

/**
 * The in-memory database, shared by every instance. Stored rows are private copies that are
 * replaced, never changed, so they may be copied outside the lock. A write made while the
 * thread's Narayana transaction is active is logged for that transaction and undone, latest
 * first, if it rolls back. Every write drops the cache entries that use the written tables.
 */
public class PersistenceImpl implements Persistence {

    private static final Logger LOG = Logger.getLogger(PersistenceImpl.class.getName());

    /** The database; also the lock for every read and write of it. */
    private static final DataObject STORE = new DataObject();

    /** Transaction -> List of its writes, each a Row[] {row removed, row stored}. */
    private static final Map UNDO_LOGS = new HashMap();

    public DataObject constructDataObject() {
        return new DataObject();
    }

    public DataObject get(String tableName, Criteria criteria) throws DataAccessException {
        DataObject found = new DataObject();
        synchronized (STORE) {
            for (Iterator r = STORE.getRows(tableName, criteria); r.hasNext(); ) {
                found.addRow((Row) r.next());
            }
        }
        return copyOf(found);
    }

    public DataObject get(List tableNames, Criteria criteria) throws DataAccessException {
        String root = criteria != null ? criteria.getTableName() : (String) tableNames.get(0);
        DataObject found = new DataObject();
        synchronized (STORE) {
            for (Iterator r = STORE.getRows(root, criteria); r.hasNext(); ) {
                found.merge(STORE.getDataObject(tableNames, (Row) r.next()));
            }
        }
        return copyOf(found);
    }

    public DataObject add(DataObject dataObject) throws DataAccessException {
        List log = joinTransaction();
        List rows = new ArrayList();
        for (Iterator t = dataObject.getTableNames().iterator(); t.hasNext(); ) {
            for (Iterator r = dataObject.getRows((String) t.next()); r.hasNext(); ) {
                rows.add(r.next());
            }
        }
        write(rows, Collections.EMPTY_LIST, Collections.EMPTY_LIST, log);
        dataObject.takeChanges();
        return dataObject;
    }

    public DataObject update(DataObject dataObject) throws DataAccessException {
        List log = joinTransaction();
        List[] changes = dataObject.takeChanges();
        write(changes[0], changes[1], changes[2], log);
        return dataObject;
    }

    public int delete(Criteria criteria) throws DataAccessException {
        List log = joinTransaction();
        synchronized (STORE) {
            List rows = toList(STORE.getRows(criteria.getTableName(), criteria));
            write(Collections.EMPTY_LIST, Collections.EMPTY_LIST, rows, log);
            return rows.size();
        }
    }

    public void delete(Row row) throws DataAccessException {
        List log = joinTransaction();
        synchronized (STORE) {
            write(Collections.EMPTY_LIST, Collections.EMPTY_LIST, toList(STORE.getRows(row.getTableName(), row)), log);
        }
    }

    /**
     * Deletes, replaces and stores the rows, in that order, logging each write.
     */
    private static void write(List added, List updated, List deleted, List log) throws DataAccessException {
        Set written = new HashSet();
        synchronized (STORE) {
            try {
                for (Iterator r = deleted.iterator(); r.hasNext(); ) {
                    Row row = (Row) r.next();
                    logWrite(log, written, row.getTableName(), STORE.deleteRow(row), null);
                }
                for (Iterator r = updated.iterator(); r.hasNext(); ) {
                    Row copy = copy((Row) r.next());
                    logWrite(log, written, copy.getTableName(), STORE.updateRow(copy), copy);
                }
                for (Iterator r = added.iterator(); r.hasNext(); ) {
                    Row row = (Row) r.next();
                    numberKeys(row);
                    Row copy = copy(row);
                    STORE.addRow(copy);
                    logWrite(log, written, copy.getTableName(), null, copy);
                }
            } finally {
                STORE.takeChanges();
                invalidate(written);
            }
        }
    }

    private static void logWrite(List log, Set written, String tableName, Row removed, Row stored) {
        if (removed != null || stored != null) {
            written.add(tableName);
            if (log != null) {
                log.add(new Row[] {removed, stored});
            }
        }
    }

    /**
     * Gives each null BIGINT primary key column of the row the largest stored value plus one.
     */
    private static void numberKeys(Row row) throws DataAccessException {
        TableDefinition definition = MetaDataUtil.getTableDefinitionByName(row.getTableName());
        for (Iterator k = definition.getPrimaryKey().iterator(); k.hasNext(); ) {
            String column = (String) k.next();
            if ("BIGINT".equals(definition.getColumnType(column)) && row.get(column) == null) {
                long max = 0;
                for (Iterator r = STORE.getRows(row.getTableName()); r.hasNext(); ) {
                    Object value = ((Row) r.next()).get(column);
                    if (value instanceof Number) {
                        max = Math.max(max, ((Number) value).longValue());
                    }
                }
                row.set(column, Long.valueOf(max + 1));
            }
        }
    }

    /**
     * Returns the undo log of the thread's transaction, registering the undo with the transaction
     * on its first write; null when the thread has no transaction. Called outside the STORE lock,
     * as the transaction may complete, and take that lock, on another thread.
     */
    private static List joinTransaction() throws DataAccessException {
        Transaction transaction;
        try {
            transaction = com.arjuna.ats.jta.TransactionManager.transactionManager().getTransaction();
            if (transaction == null || transaction.getStatus() == Status.STATUS_NO_TRANSACTION) {
                return null;
            }
        } catch (SystemException e) {
            throw new DataAccessException("Cannot read the current transaction", e);
        }
        List log;
        synchronized (UNDO_LOGS) {
            log = (List) UNDO_LOGS.get(transaction);
            if (log != null) {
                return log;
            }
            log = new ArrayList();
            UNDO_LOGS.put(transaction, log);
        }
        try {
            transaction.registerSynchronization(new UndoOnRollback(transaction));
        } catch (Exception e) {
            synchronized (UNDO_LOGS) {
                UNDO_LOGS.remove(transaction);
            }
            throw new DataAccessException("Cannot write in the transaction " + transaction, e);
        }
        return log;
    }

    private static void invalidate(Set tableNames) {
        for (Iterator t = tableNames.iterator(); t.hasNext(); ) {
            CacheManager.getCacheRepository().invalidate((String) t.next());
        }
    }

    /**
     * Returns a DataObject holding loaded copies of the rows.
     */
    private static DataObject copyOf(DataObject rows) throws DataAccessException {
        DataObject result = new DataObject();
        for (Iterator t = rows.getTableNames().iterator(); t.hasNext(); ) {
            for (Iterator r = rows.getRows((String) t.next()); r.hasNext(); ) {
                result.addRow(copy((Row) r.next()));
            }
        }
        result.takeChanges();
        return result;
    }

    private static Row copy(Row row) {
        Row copy = new Row(row.getTableName());
        for (Iterator c = row.getColumns().iterator(); c.hasNext(); ) {
            String column = (String) c.next();
            copy.set(column, row.get(column));
        }
        return copy;
    }

    private static List toList(Iterator rows) {
        List list = new ArrayList();
        while (rows.hasNext()) {
            list.add(rows.next());
        }
        return list;
    }

    /**
     * Undoes the writes of its transaction, latest first, when the transaction rolls back.
     */
    private static final class UndoOnRollback implements Synchronization {

        private final Transaction transaction;

        UndoOnRollback(Transaction transaction) {
            this.transaction = transaction;
        }

        public void beforeCompletion() {
        }

        public void afterCompletion(int status) {
            List log;
            synchronized (UNDO_LOGS) {
                log = (List) UNDO_LOGS.remove(transaction);
            }
            if (status != Status.STATUS_ROLLEDBACK || log == null) {
                return;
            }
            Set written = new HashSet();
            synchronized (STORE) {
                for (int i = log.size() - 1; i >= 0; i--) {
                    Row removed = ((Row[]) log.get(i))[0];
                    Row stored = ((Row[]) log.get(i))[1];
                    try {
                        if (removed != null && stored != null) {
                            STORE.updateRow(removed);
                        } else if (stored != null) {
                            STORE.deleteRow(stored);
                        } else {
                            STORE.addRow(removed);
                        }
                    } catch (DataAccessException e) {
                        LOG.log(Level.SEVERE, "Cannot undo a write of " + transaction, e);
                    }
                    written.add((stored != null ? stored : removed).getTableName());
                }
                STORE.takeChanges();
                invalidate(written);
            }
            LOG.log(Level.FINE, "Undid {0} writes of the rolled back {1}", new Object[] {Integer.valueOf(log.size()), transaction});
        }
    }
}
