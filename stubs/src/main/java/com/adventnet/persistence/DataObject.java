/*
 * Stand-in for the framework's DataObject: an in-memory set of rows grouped by table, with the
 * state of each row and the lookup of related rows along the schema's foreign keys.
 */
package com.adventnet.persistence;

import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Rows grouped by table name; a table is present while it holds a row. Each row is loaded (as read
 * from the Persistence), added or updated; deleted rows are remembered until Persistence.update
 * applies them. Two rows are the same row when they are the same object or have equal primary key
 * values (all their values when the table has no primary key).
 * <p>
 * The rows related to a given row are, in the given row's own table, the rows whose values equal
 * every non-null value of the given row; in another table, the rows reached along the shortest
 * path of foreign keys between the two tables, followed either way. Going from a child to its
 * parent, the parent's key is the child's foreign key values, so the parent row need not be held;
 * going from a parent to its children, the held child rows whose foreign key values equal the
 * parent's referenced values are used.
 * <p>
 * Iterators run over copies, so the DataObject may be changed while iterating.
 */
public class DataObject implements Serializable {

    /** State of a row added to this DataObject. */
    private static final Integer ADDED = Integer.valueOf(1);

    /** State of a loaded row replaced through updateRow. */
    private static final Integer UPDATED = Integer.valueOf(2);

    /** Table name -> ArrayList of its rows, the tables in the order first added. */
    private final Map tables = new LinkedHashMap();

    /** Row -> ADDED or UPDATED; loaded rows have no entry. */
    private final Map states = new IdentityHashMap();

    /** The rows deleted since they were loaded. */
    private List deleted = new ArrayList();

    /**
     * Adds the row, in the added state. Adding a row held already does nothing.
     */
    public void addRow(Row row) throws DataAccessException {
        if (indexOf(rows(row.getTableName()), row) < 0) {
            put(row, ADDED);
        }
    }

    /**
     * Puts the row in place of the same held row and marks it updated (an added row stays added).
     *
     * @return the row replaced
     * @throws DataAccessException if no same row is held
     */
    public Row updateRow(Row row) throws DataAccessException {
        List list = rows(row.getTableName());
        int index = find(list, row);
        if (index < 0) {
            throw new DataAccessException("No row to update like " + row);
        }
        Row old = (Row) list.set(index, row);
        states.put(row, ADDED.equals(states.remove(old)) ? ADDED : UPDATED);
        return old;
    }

    /**
     * Removes the same held row. Unless it was added here, it is remembered as deleted; a row not
     * held is remembered as deleted too, so that Persistence.update deletes it by its key.
     *
     * @return the held row removed, or null when none was held
     */
    public Row deleteRow(Row row) throws DataAccessException {
        List list = rows(row.getTableName());
        int index = find(list, row);
        if (index < 0) {
            deleted.add(row);
            return null;
        }
        Row old = (Row) list.remove(index);
        if (list.isEmpty()) {
            tables.remove(row.getTableName());
        }
        if (!ADDED.equals(states.remove(old))) {
            deleted.add(old);
        }
        return old;
    }

    /**
     * Returns an Iterator over the rows of the table (empty when absent).
     */
    public Iterator getRows(String tableName) throws DataAccessException {
        return new ArrayList(rows(tableName)).iterator();
    }

    /**
     * Returns an Iterator over the rows of the table that match the criteria (all when null).
     */
    public Iterator getRows(String tableName, Criteria criteria) throws DataAccessException {
        return select(tableName, criteria).iterator();
    }

    /**
     * Returns an Iterator over the rows of the table related to the given row.
     */
    public Iterator getRows(String tableName, Row related) throws DataAccessException {
        return related(tableName, related, null).iterator();
    }

    /**
     * Returns the first row of the table, or null.
     */
    public Row getFirstRow(String tableName) throws DataAccessException {
        return first(rows(tableName));
    }

    /**
     * Returns the first row of the table related to the given row, or null.
     */
    public Row getFirstRow(String tableName, Row related) throws DataAccessException {
        return first(related(tableName, related, null));
    }

    /**
     * Same as getFirstRow(tableName, related).
     */
    public Row getRow(String tableName, Row related) throws DataAccessException {
        return getFirstRow(tableName, related);
    }

    /**
     * Returns a new DataObject holding, for each listed table, the rows related to the given row,
     * found along paths through the given row's table and the listed tables only. The rows are
     * the same objects and keep their states.
     */
    public DataObject getDataObject(List tableNames, Row related) throws DataAccessException {
        Collection through = new HashSet(tableNames);
        through.add(related.getTableName());
        DataObject result = new DataObject();
        for (Iterator t = new LinkedHashSet(tableNames).iterator(); t.hasNext(); ) {
            for (Iterator r = related((String) t.next(), related, through).iterator(); r.hasNext(); ) {
                Row row = (Row) r.next();
                result.put(row, states.get(row));
            }
        }
        return result;
    }

    public boolean containsTable(String tableName) throws DataAccessException {
        return tables.containsKey(tableName);
    }

    /**
     * Returns the names of the tables held, in the order first added.
     */
    public List getTableNames() throws DataAccessException {
        return new ArrayList(tables.keySet());
    }

    /**
     * Adds the rows of the other DataObject, with their states; a row replaces the same held row.
     * The other's deleted rows are remembered here too. A null DataObject is ignored.
     */
    public void merge(DataObject other) throws DataAccessException {
        if (other == null || other == this) {
            return;
        }
        for (Iterator t = other.tables.values().iterator(); t.hasNext(); ) {
            for (Iterator r = ((List) t.next()).iterator(); r.hasNext(); ) {
                Row row = (Row) r.next();
                List list = rows(row.getTableName());
                int index = find(list, row);
                if (index >= 0 && list.get(index) == row) {
                    continue;
                }
                Object state = other.states.get(row);
                if (index < 0) {
                    put(row, state);
                } else {
                    states.remove(list.set(index, row));
                    if (state != null) {
                        states.put(row, state);
                    }
                }
            }
        }
        for (Iterator r = other.deleted.iterator(); r.hasNext(); ) {
            Row row = (Row) r.next();
            if (indexOf(deleted, row) < 0) {
                deleted.add(row);
            }
        }
    }

    /**
     * Returns the number of rows of the table, or -1 when the table is absent.
     */
    public int size(String tableName) throws DataAccessException {
        return tables.containsKey(tableName) ? rows(tableName).size() : -1;
    }

    /**
     * Tells whether no row is held.
     */
    public boolean isEmpty() throws DataAccessException {
        return tables.isEmpty();
    }

    /**
     * Returns the rows added, updated and deleted since the last call, as three Lists in that
     * order, and marks every held row loaded. Used by PersistenceImpl, which lives in another
     * package; this method belongs to the stand-in, not to the framework's API.
     */
    public List[] takeChanges() {
        List added = new ArrayList();
        List updated = new ArrayList();
        for (Iterator t = tables.values().iterator(); t.hasNext() && !states.isEmpty(); ) {
            for (Iterator r = ((List) t.next()).iterator(); r.hasNext(); ) {
                Row row = (Row) r.next();
                Object state = states.get(row);
                if (state != null) {
                    (ADDED.equals(state) ? added : updated).add(row);
                }
            }
        }
        List[] changes = {added, updated, deleted};
        states.clear();
        deleted = new ArrayList();
        return changes;
    }

    /**
     * Appends the row to its table with the given state (null for loaded).
     */
    private void put(Row row, Object state) {
        List list = (List) tables.get(row.getTableName());
        if (list == null) {
            list = new ArrayList();
            tables.put(row.getTableName(), list);
        }
        list.add(row);
        if (state != null) {
            states.put(row, state);
        }
    }

    /**
     * The held rows of the table; an empty list when absent.
     */
    private List rows(String tableName) {
        List list = (List) tables.get(tableName);
        return list == null ? Collections.EMPTY_LIST : list;
    }

    private List select(String tableName, Criteria criteria) {
        List result = new ArrayList();
        for (Iterator r = rows(tableName).iterator(); r.hasNext(); ) {
            Row row = (Row) r.next();
            if (criteria == null || criteria.matches(row)) {
                result.add(row);
            }
        }
        return result;
    }

    /**
     * The held rows of the table related to the given row (see the class comment), in held order.
     *
     * @param through the tables a foreign key path may use, or null for any
     */
    private List related(String tableName, Row row, Collection through) {
        if (row.getTableName().equals(tableName)) {
            return select(tableName, likeRow(row));
        }
        List path = MetaDataUtil.getPath(row.getTableName(), tableName, through);
        if (path == null) {
            return new ArrayList();
        }
        List frontier = Collections.singletonList(row);
        for (Iterator p = path.iterator(); p.hasNext(); ) {
            Object[] step = (Object[]) p.next();
            String[] fromColumns = (String[]) step[0];
            String toTable = (String) step[1];
            String[] toColumns = (String[]) step[2];
            List next = new ArrayList();
            for (Iterator f = frontier.iterator(); f.hasNext(); ) {
                Row from = (Row) f.next();
                // A row not held that lacks the key values stands for the held rows like it.
                List sources = equalTo(toTable, toColumns, from, fromColumns) != null || indexOf(rows(from.getTableName()), from) >= 0
                        ? Collections.singletonList(from) : select(from.getTableName(), likeRow(from));
                for (Iterator s = sources.iterator(); s.hasNext(); ) {
                    Row source = (Row) s.next();
                    Criteria key = equalTo(toTable, toColumns, source, fromColumns);
                    if (key == null) {
                        continue;
                    }
                    List found = select(toTable, key);
                    if (found.isEmpty() && ((Boolean) step[3]).booleanValue()) {
                        Row parent = new Row(toTable);
                        for (int i = 0; i < toColumns.length; i++) {
                            parent.set(toColumns[i], source.get(fromColumns[i]));
                        }
                        found = Collections.singletonList(parent);
                    }
                    for (Iterator r = found.iterator(); r.hasNext(); ) {
                        Row reached = (Row) r.next();
                        if (indexOf(next, reached) < 0) {
                            next.add(reached);
                        }
                    }
                }
            }
            frontier = next;
        }
        List result = new ArrayList();
        for (Iterator r = rows(tableName).iterator(); r.hasNext(); ) {
            Row held = (Row) r.next();
            if (indexOf(frontier, held) >= 0) {
                result.add(held);
            }
        }
        return result;
    }

    /**
     * The index of the row itself in the list, else of the row with the same key; -1 if none.
     */
    private static int find(List list, Row row) {
        int index = indexOf(list, row);
        if (index >= 0) {
            return index;
        }
        List key = MetaDataUtil.getTableDefinitionByName(row.getTableName()).getPrimaryKey();
        String[] columns = (String[]) (key.isEmpty() ? row.getColumns() : key).toArray(new String[0]);
        Criteria same = equalTo(row.getTableName(), columns, row, columns);
        for (int i = 0; same != null && i < list.size(); i++) {
            if (same.matches((Row) list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index of the very object in the list, or -1.
     */
    private static int indexOf(List list, Row row) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private static Row first(List rows) {
        return rows.isEmpty() ? null : (Row) rows.get(0);
    }

    /**
     * Criteria: each of the table's columns equals the value of the row's column at the same
     * position; null when one of those values is null.
     */
    private static Criteria equalTo(String tableName, String[] columns, Row row, String[] rowColumns) {
        Criteria criteria = null;
        for (int i = 0; i < columns.length; i++) {
            Object value = row.get(rowColumns[i]);
            if (value == null) {
                return null;
            }
            Criteria one = new Criteria(Column.getColumn(tableName, columns[i]), value, 0);
            criteria = criteria == null ? one : criteria.and(one);
        }
        return criteria;
    }

    /**
     * Criteria: every non-null value of the row; null (any row) when the row has none.
     */
    private static Criteria likeRow(Row row) {
        Criteria criteria = null;
        for (Iterator c = row.getColumns().iterator(); c.hasNext(); ) {
            String column = (String) c.next();
            Object value = row.get(column);
            if (value != null) {
                Criteria one = new Criteria(Column.getColumn(row.getTableName(), column), value, 0);
                criteria = criteria == null ? one : criteria.and(one);
            }
        }
        return criteria;
    }
}
