package com.adventnet.workengine.executor.internal;

import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.util.RandomNumberGenerator;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The relation constructs of one run of a WorkFlowExecutor: the rows of relation variables and
 * views, the attributes of their current rows, and the tasks over rows. Expressions are evaluated
 * and statements run through the executor; every read and write of the application's tables goes
 * through the Persistence, so the writes are undone with the run's transaction.
 * <p>
 * <b>Rows of a relvar.</b> A table relvar (37) names one table in Relvars_To_Tables; its rows are
 * the Rows of that table as the Persistence holds them when they are asked for. A view relvar (36)
 * gives the rows of its view (Relvars_To_Views):
 * <ul>
 * <li>selection (39): the very rows of INPUT_RELVAR_ID for which SELECTION_EXPRESSION_ID holds, each
 *     evaluated with the row bound as the current row of the input relvar;</li>
 * <li>projection (41): for each input row a tuple of the Proj_Opr_Output attributes, in the order of
 *     those rows, named RENAMED_ATTRIBUTE_RENAME where IS_RENAMED; repeated tuples are dropped;</li>
 * <li>rename (38): for each row of the Rename_Operator RELVAR_ID a tuple of all its attributes, those
 *     of the Rename_Operator rows named ALIASED_NAME;</li>
 * <li>inner join (96): the Inner_Join_Tables rows in SEQUENCE_ID order join SECOND_RELVAR_ID to the
 *     rows joined so far, which must hold FIRST_RELVAR_ID (the first row starts from it); a pair of
 *     rows matches where every Inner_Join_Attribs row of the two relvars finds FIRST_RELVAR_ATTRIBUTE
 *     equal to SECOND_RELVAR_ATTRIBUTE, or, where IS_KEY_BASED_JOIN, where the two table rows are
 *     related through the schema's foreign keys. A joined row is a tuple of the attributes of its
 *     rows in join order; an attribute whose name is taken already is added as TABLE.ATTRIBUTE (for
 *     a tuple, RELVAR_ID.ATTRIBUTE).</li>
 * </ul>
 * A tuple is a java.util.LinkedHashMap from attribute name to value. Two rows are the same row for
 * the set comparisons when their attribute names and values are equal.
 * <p>
 * <b>Attributes.</b> An attribute of a tuple is its entry. An attribute of a table Row is its column;
 * a name that is no column of the row's table names a column of a related table, either as
 * TABLE.COLUMN or alone (then the table is the one holding that column that the shortest Fk_Paths
 * path reaches, among the tables of the Fk_Pointers). The related row is reached along the
 * shortest Fk_Paths path from the row's table to that table: each Pointers_In_Path pointer, in
 * PATH_INDEX order, is followed from its origin table (FK_ATTRIBUTE values equal to the destination's
 * FK_REF_ATTRIBUTE) or backwards from its destination table, taking the first row found; no row
 * gives null.
 * <p>
 * <b>Current rows.</b> An iteration binds each row as the current row of its relvar (the
 * executor's currentRows, relvar id -> row) and, when that relvar is a selection view, of the relvars
 * it selects from, since those rows are theirs; the bindings before are put back afterwards. The
 * threads of a parallel iteration each bind their row in their own copy of the bindings, which the
 * threads they start inherit.
 */
class RelationSupport {

    /** Logger for this class; the print task writes at INFO.
     */
    private Logger out = Logger.getLogger(getClass().getName());

    private final WorkFlowExecutor executor;

    private final WorkFlowStructure wfStruct;

    /** The bindings of the run's threads: the executor's currentRows.
     */
    private final Hashtable currentRows;

    /** The own bindings of a thread of a parallel iteration, copied into the threads it starts.
     */
    private final InheritableThreadLocal threadRows = new InheritableThreadLocal() {
        // Each child thread gets its own copy, so bindings it makes never reach its parent's
        // table. A null parent leaves the child on the shared currentRows.
        protected Object childValue(Object parentValue) {
            return (parentValue == null) ? null : new Hashtable((Hashtable) parentValue);
        }
    };

    /** The WORKFLOW_INSTANCE_ID of this run's Print_Log rows, drawn at the first print.
     */
    private Long printInstanceID = null;

    RelationSupport(WorkFlowExecutor executor, WorkFlowStructure wfStruct, Hashtable currentRows) {
        this.executor = executor;
        this.wfStruct = wfStruct;
        this.currentRows = currentRows;
    }

    // ------------------------------------------------------------------ current rows

    private Hashtable bindings() {
        // Threads outside a parallel iteration have no table of their own and share the run's
        // currentRows.
        Hashtable own = (Hashtable) threadRows.get();
        return (own != null) ? own : currentRows;
    }

    /**
     * Binds the row as the current row of the relvar and of the relvars a selection view relvar
     * selects from.
     * @return the bindings replaced, for restore.
     */
    private Map bind(Long relVarID, Object row) throws DataAccessException {
        List relVarIDs = new ArrayList();
        // Walks the selection chain. If relvar 5 selects from 4 and 4 from table relvar 3, the row
        // is bound to 5, 4 and 3. The contains check stops a chain that leads back to itself.
        for (Long next = relVarID; next != null && !relVarIDs.contains(next); next = selectionInput(next)) {
            relVarIDs.add(next);
        }
        return bind(relVarIDs, row);
    }

    private Map bind(List relVarIDs, Object row) {
        Hashtable bindings = bindings();
        Map saved = new LinkedHashMap();
        for (int i = 0; i < relVarIDs.size(); i++) {
            Object relVarID = relVarIDs.get(i);
            // A repeated id keeps the first saved value, the binding from before this call. Saving
            // again would record the row just bound, and restore would then leave it in place.
            if (!saved.containsKey(relVarID)) {
                // Hashtable refuses a null row. put returns the earlier binding, or null when
                // there was none.
                saved.put(relVarID, bindings.put(relVarID, row));
            }
        }
        return saved;
    }

    private void restore(Map saved) {
        Hashtable bindings = bindings();
        for (Iterator it = saved.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            // A null means there was no binding before. It is removed because Hashtable cannot
            // hold null.
            if (entry.getValue() == null) {
                bindings.remove(entry.getKey());
            } else {
                bindings.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The INPUT_RELVAR_ID of a relvar that is a selection view, else null.
     */
    private Long selectionInput(Long relVarID) throws DataAccessException {
        // Only a selection view passes on the very rows of its input. Projection and rename build
        // new tuples, so their rows are not rows of the input.
        if (wfStruct.getRelVarPersonality(relVarID) != 36) {
            return null;
        }
        Long viewID = WorkFlowExecutor.id(wfStruct.getSpecificRelVars(relVarID, "Relvars_To_Views"), "VIEW_ID");
        if (viewID == null || wfStruct.getViewsPersonality(viewID) != 39) {
            return null;
        }
        return WorkFlowExecutor.id(wfStruct.getSpecificViews(viewID, "Selection_Operator"), "INPUT_RELVAR_ID");
    }

    /**
     * Returns the attribute of the current row of the relvar.
     * @throws WorkFlowExecutionException when no iteration binds a row to the relvar, or the row has no such attribute.
     */
    Object readAttribute(Long relVarID, String attributeName) throws WorkFlowExecutionException, DataAccessException {
        // A null id counts as "no current row", because Hashtable.get(null) would throw.
        Object row = (relVarID == null) ? null : bindings().get(relVarID);
        if (row == null) {
            throw new WorkFlowExecutionException("Relvar " + relVarID + " has no current row: no iteration binds one to it");
        }
        return attribute(row, attributeName, "relvar " + relVarID);
    }

    // ------------------------------------------------------------------ rows of relvars and views

    /** Returns the rows of the relvar: table Rows or tuples (see the class comment).
     */
    List getRows(Long relVarID) throws WorkFlowExecutionException, DataAccessException {
        if (relVarID == null) {
            throw new WorkFlowExecutionException("No relvar is given");
        }
        switch (wfStruct.getRelVarPersonality(relVarID)) {
            case 37:
                // Read afresh on each call, so later calls in the same run see rows the run has
                // written.
                String table = (String) wfStruct.getSpecificRelVars(relVarID, "Relvars_To_Tables").get("TABLE_NAME");
                return list(persistence().get(table, null).getRows(table));
            case 36:
                Long viewID = WorkFlowExecutor.id(wfStruct.getSpecificRelVars(relVarID, "Relvars_To_Views"), "VIEW_ID");
                return getViewRows(viewID, "view " + viewID + " of relvar " + relVarID);
            default:
                throw new WorkFlowExecutionException("Relvar " + relVarID + " has no Relvars_To_Tables or Relvars_To_Views row");
        }
    }

    private List getViewRows(Long viewID, String what) throws WorkFlowExecutionException, DataAccessException {
        DataObject view = wfStruct.getSpecificViewObject(viewID, "View");
        List result = new ArrayList();
        int personality = wfStruct.getViewsPersonality(viewID);
        switch (personality) {
            case 39: {
                Row selection = first(view, "Selection_Operator", viewID, what);
                Long input = WorkFlowExecutor.id(selection, "INPUT_RELVAR_ID");
                Long condition = WorkFlowExecutor.id(selection, "SELECTION_EXPRESSION_ID");
                for (Iterator it = getRows(input).iterator(); it.hasNext(); ) {
                    Object row = it.next();
                    Map saved = bind(input, row);
                    try {
                        // A null or false condition drops the row. Only Boolean.TRUE keeps it.
                        if (Boolean.TRUE.equals(executor.evaluateBoolean(condition))) {
                            result.add(row);
                        }
                    } finally {
                        // Restoring in finally leaves the caller's bindings as before, even when
                        // the condition throws.
                        restore(saved);
                    }
                }
                return result;
            }
            case 41: {
                Long input = WorkFlowExecutor.id(first(view, "Projection_Operator", viewID, what), "INPUT_RELVAR_ID");
                List outputs = WorkFlowExecutor.rows(view, "Proj_Opr_Output", "VIEW_ID", viewID);
                for (Iterator it = getRows(input).iterator(); it.hasNext(); ) {
                    Object row = it.next();
                    Map tuple = new LinkedHashMap();
                    for (int i = 0; i < outputs.size(); i++) {
                        Row output = (Row) outputs.get(i);
                        String name = (String) output.get("INPUT_ATTRIBUTE_NAME");
                        // A null IS_RENAMED means the attribute keeps its input name.
                        boolean renamed = flag(output.get("IS_RENAMED"), false, what);
                        // When two outputs share one name, the later value replaces the earlier
                        // one in the tuple and keeps the first one's position.
                        tuple.put(renamed ? output.get("RENAMED_ATTRIBUTE_RENAME") : name, attribute(row, name, what));
                    }
                    // LinkedHashMap equality ignores order. For example, rows {A=1, B=2} and {A=1,
                    // B=3} projected on A give the single tuple {A=1}. The contains check makes
                    // the cost grow with rows squared.
                    if (!result.contains(tuple)) {
                        result.add(tuple);
                    }
                }
                return result;
            }
            case 38: {
                List renames = WorkFlowExecutor.rows(view, "Rename_Operator", "VIEW_ID", viewID);
                // The RELVAR_ID of the first Rename_Operator row is the input for every alias. The
                // RELVAR_ID of the other rows is not read.
                Long input = WorkFlowExecutor.id(first(view, "Rename_Operator", viewID, what), "RELVAR_ID");
                Map aliases = new Hashtable();
                for (int i = 0; i < renames.size(); i++) {
                    Row rename = (Row) renames.get(i);
                    aliases.put(rename.get("ATTRIBUTE_NAME"), rename.get("ALIASED_NAME"));
                }
                for (Iterator it = getRows(input).iterator(); it.hasNext(); ) {
                    Map tuple = new LinkedHashMap();
                    for (Iterator v = values(it.next()).entrySet().iterator(); v.hasNext(); ) {
                        Map.Entry entry = (Map.Entry) v.next();
                        Object alias = aliases.get(entry.getKey());
                        // Attributes without an alias keep their names. For example, {ID=1,
                        // NAME=x} with NAME aliased to LABEL gives {ID=1, LABEL=x}.
                        tuple.put((alias != null) ? alias : entry.getKey(), entry.getValue());
                    }
                    result.add(tuple);
                }
                return result;
            }
            case 96:
                return join(view, viewID, what);
            default:
                throw new WorkFlowExecutionException("View personality " + personality + " of " + what + " is not supported");
        }
    }

    /** The rows of an inner join view (see the class comment).
     */
    private List join(DataObject view, Long viewID, String what) throws WorkFlowExecutionException, DataAccessException {
        // A null IS_KEY_BASED_JOIN means an attribute join.
        boolean keyBased = flag(first(view, "Inner_Join", viewID, what).get("IS_KEY_BASED_JOIN"), false, what);
        List pairs = WorkFlowExecutor.sortRows(WorkFlowExecutor.rows(view, "Inner_Join_Tables", "VIEW_ID", viewID), "SEQUENCE_ID");
        List attribs = WorkFlowExecutor.rows(view, "Inner_Join_Attribs", "VIEW_ID", viewID);
        List joined = null;
        for (int p = 0; p < pairs.size(); p++) {
            Long firstID = WorkFlowExecutor.id((Row) pairs.get(p), "FIRST_RELVAR_ID");
            Long secondID = WorkFlowExecutor.id((Row) pairs.get(p), "SECOND_RELVAR_ID");
            // Only the first pair seeds the join. Every later pair's FIRST_RELVAR_ID must already
            // be joined, as checked below.
            if (joined == null) {
                joined = new ArrayList();
                for (Iterator it = getRows(firstID).iterator(); it.hasNext(); ) {
                    Map components = new LinkedHashMap();
                    components.put(firstID, it.next());
                    joined.add(components);
                }
            }
            List on = new ArrayList();
            for (int i = 0; i < attribs.size(); i++) {
                Row attrib = (Row) attribs.get(i);
                // Both ids must match in this order. An Inner_Join_Attribs row with the two
                // relvars swapped does not apply to this pair.
                if (firstID.equals(WorkFlowExecutor.id(attrib, "FIRST_RELVAR_ID")) && secondID.equals(WorkFlowExecutor.id(attrib, "SECOND_RELVAR_ID"))) {
                    on.add(attrib);
                }
            }
            // A key-based join needs no attribute rows. Any rows it has must also match.
            if (!keyBased && on.isEmpty()) {
                throw new WorkFlowExecutionException(what + ": no Inner_Join_Attribs row joins relvar " + firstID + " with relvar " + secondID);
            }
            List seconds = getRows(secondID);
            DataObject held = persistence().constructDataObject();
            // The right-hand rows are gathered into one DataObject so that getRows with a left row
            // picks those related to it through the schema's keys. Every one must be a table Row.
            for (int i = 0; keyBased && i < seconds.size(); i++) {
                held.addRow(tableRow(seconds.get(i), "a key based join of " + what));
            }
            // The table of the first right-hand row stands for all of them. With no right-hand
            // rows nothing can match, and the result is empty.
            String secondTable = (keyBased && !seconds.isEmpty()) ? ((Row) seconds.get(0)).getTableName() : null;
            List next = new ArrayList();
            for (int j = 0; j < joined.size(); j++) {
                Map components = (Map) joined.get(j);
                Object left = components.get(firstID);
                if (left == null) {
                    throw new WorkFlowExecutionException(what + ": relvar " + firstID + " is not joined before sequence " + ((Row) pairs.get(p)).get("SEQUENCE_ID"));
                }
                List candidates = seconds;
                if (secondTable != null) {
                    candidates = list(held.getRows(secondTable, tableRow(left, "a key based join of " + what)));
                }
                for (int k = 0; k < candidates.size(); k++) {
                    Object right = candidates.get(k);
                    boolean match = true;
                    // match starts true, so with no attribute rows every related candidate
                    // matches.
                    for (int a = 0; match && a < on.size(); a++) {
                        Row attrib = (Row) on.get(a);
                        // Numbers match by value, so Integer 3 and Long 3 join.
                        match = sameValue(attribute(left, (String) attrib.get("FIRST_RELVAR_ATTRIBUTE"), what),
                            attribute(right, (String) attrib.get("SECOND_RELVAR_ATTRIBUTE"), what));
                    }
                    if (match) {
                        // Each match gets its own copy, so one left row with two matching right
                        // rows gives two joined rows.
                        Map more = new LinkedHashMap(components);
                        more.put(secondID, right);
                        next.add(more);
                    }
                }
            }
            // A step with no matches empties the join, and every later pair then adds nothing.
            joined = next;
        }
        List result = new ArrayList();
        // joined stays null when the view has no Inner_Join_Tables rows, which gives no rows.
        for (int j = 0; joined != null && j < joined.size(); j++) {
            Map tuple = new LinkedHashMap();
            for (Iterator c = ((Map) joined.get(j)).entrySet().iterator(); c.hasNext(); ) {
                Map.Entry component = (Map.Entry) c.next();
                Object row = component.getValue();
                // Components come in join order, so the first relvar keeps the bare names. If
                // Employee and Dept both have NAME, the tuple holds NAME and Dept.NAME.
                String prefix = (row instanceof Row) ? ((Row) row).getTableName() : component.getKey().toString();
                for (Iterator v = values(row).entrySet().iterator(); v.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) v.next();
                    tuple.put(tuple.containsKey(entry.getKey()) ? prefix + "." + entry.getKey() : entry.getKey(), entry.getValue());
                }
            }
            result.add(tuple);
        }
        return result;
    }

    // ------------------------------------------------------------------ attributes

    /** Returns the attributes of a row: a tuple itself, or the columns of a table Row in schema order.
     */
    private Map values(Object row) {
        if (row instanceof Map) {
            return (Map) row;
        }
        Row tableRow = (Row) row;
        Map result = new LinkedHashMap();
        for (Iterator it = tableRow.getColumns().iterator(); it.hasNext(); ) {
            String column = (String) it.next();
            result.put(column, tableRow.get(column));
        }
        return result;
    }

    /** Returns the named attribute of a row, through the Fk path configuration for a column of a related table.
     */
    private Object attribute(Object row, String name, String what) throws WorkFlowExecutionException, DataAccessException {
        if (name == null) {
            throw new WorkFlowExecutionException(what + ": no attribute name is given");
        }
        if (row instanceof Map) {
            // containsKey tells a missing attribute, which fails, from one present with a null
            // value, which returns null.
            if (!((Map) row).containsKey(name)) {
                throw new WorkFlowExecutionException(what + ": the row " + row + " has no attribute " + name);
            }
            return ((Map) row).get(name);
        }
        Row tableRow = (Row) row;
        String table = tableRow.getTableName();
        // "Dept.NAME" gives table Dept and column NAME. With no dot, indexOf is -1 and the whole
        // name is the column. A leading dot gives no table and drops the dot.
        int dot = name.indexOf('.');
        String target = (dot > 0) ? name.substring(0, dot) : null;
        String column = name.substring(dot + 1);
        // A TABLE.COLUMN that names the row's own table reads the column directly.
        if ((target == null || target.equals(table)) && hasColumn(table, column)) {
            return tableRow.get(column);
        }
        if (target == null) {
            target = relatedTableWith(table, column);
        }
        // An explicit TABLE.COLUMN is checked here, since the table was not searched for it.
        if (target == null || !hasColumn(target, column) || !wfStruct.doesPathExist(table, target)) {
            throw new WorkFlowExecutionException(what + ": " + table + " has no attribute " + name + ", and no Fk_Paths path leads from it to a table with that column");
        }
        Row related = follow(tableRow, target, what);
        // A step that finds no row gives null, not an error.
        return (related == null) ? null : related.get(column);
    }

    private boolean hasColumn(String table, String column) {
        TableDefinition definition = MetaDataUtil.getTableDefinitionByName(table);
        return definition != null && definition.getColumnIndex(column, false) > 0;
    }

    /** Returns the table of the Fk_Pointers, other than the given one, that has the column and that the
     *  shortest path from the table reaches; null when there is none.
     */
    private String relatedTableWith(String table, String column) throws DataAccessException {
        DataObject pointers = wfStruct.getPointerConfiguration(new Row("Fk_Pointers"));
        String best = null;
        int bestLength = Integer.MAX_VALUE;
        for (Iterator it = pointers.getRows("Fk_Pointers"); it.hasNext(); ) {
            Row pointer = (Row) it.next();
            String[] ends = {(String) pointer.get("POINTER_ORIGIN_TABLE"), (String) pointer.get("POINTER_DESTINATION_TABLE")};
            for (int i = 0; i < ends.length; i++) {
                // Both ends of each pointer are candidates. The row's own table is skipped because
                // its columns were tried first.
                if (ends[i] != null && !ends[i].equals(table) && hasColumn(ends[i], column) && wfStruct.doesPathExist(table, ends[i])) {
                    int length = ((Number) wfStruct.getPathBasedOnLength(table, ends[i]).firstKey()).intValue();
                    // The comparison is strict, so between tables at equal path length the first
                    // one found is kept.
                    if (length < bestLength) {
                        best = ends[i];
                        bestLength = length;
                    }
                }
            }
        }
        return best;
    }

    /** Follows the shortest Fk_Paths path from the row's table to the target table; null when a step finds no row.
     */
    private Row follow(Row row, String target, String what) throws WorkFlowExecutionException, DataAccessException {
        SortedMap paths = wfStruct.getPathBasedOnLength(row.getTableName(), target);
        // The caller checked doesPathExist, so firstKey has a path to return. The first path of
        // the shortest length is taken.
        Row path = (Row) ((List) paths.get(paths.firstKey())).get(0);
        List steps = WorkFlowExecutor.sortRows(list(wfStruct.getAllPointersInPath(path)), "PATH_INDEX");
        Row current = row;
        for (int s = 0; s < steps.size(); s++) {
            Row pointerKey = new Row("Fk_Pointers");
            pointerKey.set("POINTER_ID", WorkFlowExecutor.id((Row) steps.get(s), "POINTER_ID"));
            DataObject pointer = wfStruct.getPointerConfiguration(pointerKey);
            Row header = pointer.getFirstRow("Fk_Pointers");
            String at = current.getTableName();
            // A pointer is walked from its origin when the current table is the origin, and
            // backwards otherwise. A pointer from a table to itself is always walked forward.
            boolean forward = header != null && at.equals(header.get("POINTER_ORIGIN_TABLE"));
            if (header == null || (!forward && !at.equals(header.get("POINTER_DESTINATION_TABLE")))) {
                throw new WorkFlowExecutionException(what + ": pointer " + pointerKey.get("POINTER_ID") + " of path " + path.get("PATH_ID") + " does not reach table " + at);
            }
            String next = (String) header.get(forward ? "POINTER_DESTINATION_TABLE" : "POINTER_ORIGIN_TABLE");
            Criteria criteria = null;
            for (Iterator it = pointer.getRows("Pointer_Fk_Attributes"); it.hasNext(); ) {
                Row attribute = (Row) it.next();
                Object value = current.get((String) attribute.get(forward ? "FK_ATTRIBUTE" : "FK_REF_ATTRIBUTE"));
                // A null key column means there is no related row, so the table is not queried for
                // nulls.
                if (value == null) {
                    return null;
                }
                Criteria one = new Criteria(Column.getColumn(next, (String) attribute.get(forward ? "FK_REF_ATTRIBUTE" : "FK_ATTRIBUTE")), value, 0);
                criteria = (criteria == null) ? one : criteria.and(one);
            }
            if (criteria == null) {
                throw new WorkFlowExecutionException(what + ": pointer " + pointerKey.get("POINTER_ID") + " has no Pointer_Fk_Attributes rows");
            }
            // Only the first row found is followed. Which row that is, among several related rows,
            // depends on the order the Persistence returns.
            current = persistence().get(next, criteria).getFirstRow(next);
            if (current == null) {
                return null;
            }
        }
        // Guards against a path whose pointers end at another table.
        if (!current.getTableName().equals(target)) {
            throw new WorkFlowExecutionException(what + ": path " + path.get("PATH_ID") + " ends at " + current.getTableName() + ", not at " + target);
        }
        return current;
    }

    // ------------------------------------------------------------------ expressions over relvars

    /** SUM, MIN, MAX, AVG or COUNT of the attribute over the relvar's rows; missing values are skipped.
     *  COUNT without an attribute counts the rows. SUM of no values is 0, MIN, MAX and AVG of none null.
     */
    Object aggregate(Long relVarID, String attributeName, String op, String what) throws WorkFlowExecutionException, DataAccessException {
        List rows = getRows(relVarID);
        if ("COUNT".equals(op) && attributeName == null) {
            return Long.valueOf(rows.size());
        }
        List values = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            // A tuple without the attribute fails the aggregate. Null values are skipped.
            Object value = attribute(rows.get(i), attributeName, what);
            if (value != null) {
                values.add(value);
            }
        }
        if ("COUNT".equals(op)) {
            return Long.valueOf(values.size());
        } else if ("MIN".equals(op) || "MAX".equals(op)) {
            Object best = null;
            for (int i = 0; i < values.size(); i++) {
                // The first value seeds the result. Ties keep the earlier value.
                int order = (best == null) ? 0 : compareValues(values.get(i), best, what);
                if (best == null || ("MIN".equals(op) ? order < 0 : order > 0)) {
                    best = values.get(i);
                }
            }
            return best;
        } else if (!"SUM".equals(op) && !"AVG".equals(op)) {
            throw new WorkFlowExecutionException("Unknown aggregate operator " + op + " in " + what);
        }
        boolean integral = true;
        long longSum = 0;
        double sum = 0;
        for (int i = 0; i < values.size(); i++) {
            Number number = number(values.get(i), what);
            // A single Double or Float makes the sum a Double. For example, 2 and 3 sum to Long 5,
            // while 2 and 3.5 sum to Double 5.5.
            integral = integral && !(number instanceof Double || number instanceof Float);
            longSum += number.longValue();
            sum += number.doubleValue();
        }
        if ("AVG".equals(op)) {
            // AVG is always a Double, e.g. 2 and 3 give 2.5.
            return values.isEmpty() ? null : Double.valueOf(sum / values.size());
        }
        // With no values, integral stays true, so SUM gives Long 0.
        return integral ? (Number) Long.valueOf(longSum) : (Number) Double.valueOf(sum);
    }

    /** The rank of the current row of the relvar by the attribute: 1 + the rows whose value comes
     *  before its value (smaller ones when ascending); equal values share a rank.
     */
    Long rank(Long relVarID, String attributeName, boolean ascending, String what) throws WorkFlowExecutionException, DataAccessException {
        // Fails when no iteration binds a row to the relvar. A null value gives a null rank.
        Object value = readAttribute(relVarID, attributeName);
        long before = 0;
        List rows = getRows(relVarID);
        for (int i = 0; value != null && i < rows.size(); i++) {
            Object other = attribute(rows.get(i), attributeName, what);
            // Null values count as equal, so they are never before. For values 10, 20, 20 and 30
            // ascending, both 20s rank 2 and 30 ranks 4.
            int order = (other == null) ? 0 : compareValues(other, value, what);
            if (ascending ? order < 0 : order > 0) {
                before++;
            }
        }
        return (value == null) ? null : Long.valueOf(before + 1);
    }

    /** Compares the rows of RELVAR_ID (A) with those of SUB_RELVAR_ID (B) as sets: SUBSET (B in A),
     *  PROPER_SUBSET, SUPERSET (A in B), PROPER_SUPERSET, EQUAL (or ==), NOT_EQUAL (or !=), DISJOINT.
     */
    Boolean compareSets(Long relVarID, String op, Long subRelVarID, String what) throws WorkFlowExecutionException, DataAccessException {
        // Rows become attribute maps, so table Rows and tuples compare by names and values, and
        // repeated rows collapse into one.
        Set a = new HashSet();
        Set b = new HashSet();
        for (Iterator it = getRows(relVarID).iterator(); it.hasNext(); ) {
            a.add(values(it.next()));
        }
        for (Iterator it = getRows(subRelVarID).iterator(); it.hasNext(); ) {
            b.add(values(it.next()));
        }
        switch (op) {
            // For example, with A={1,2} and B={1}, SUBSET and PROPER_SUBSET are true and SUPERSET
            // is false.
            case "SUBSET": return Boolean.valueOf(a.containsAll(b));
            case "PROPER_SUBSET": return Boolean.valueOf(a.containsAll(b) && a.size() > b.size());
            case "SUPERSET": return Boolean.valueOf(b.containsAll(a));
            case "PROPER_SUPERSET": return Boolean.valueOf(b.containsAll(a) && b.size() > a.size());
            case "EQUAL":
            case "==": return Boolean.valueOf(a.equals(b));
            case "NOT_EQUAL":
            case "!=": return Boolean.valueOf(!a.equals(b));
            case "DISJOINT":
                // retainAll changes a, which is not read after this.
                a.retainAll(b);
                return Boolean.valueOf(a.isEmpty());
            default: throw new WorkFlowExecutionException("Unknown set operator " + op + " in " + what);
        }
    }

    // ------------------------------------------------------------------ tasks

    /** Runs a task over rows: 44 iterate a relvar, 46 create, 47 update, 48 delete, 71 print, 104 iterate a table.
     */
    void executeTask(Long taskID, int personality) throws WorkFlowExecutionException, DataAccessException {
        switch (personality) {
            case 44: iterateRelVar(taskID); break;
            case 46: createRows(taskID); break;
            case 47: updateRows(taskID); break;
            case 48: deleteRows(taskID); break;
            case 71: print(taskID); break;
            case 104: iterateTable(taskID); break;
            default: throw new WorkFlowExecutionException("Task template personality " + personality + " of task template " + taskID + " is not a task over rows");
        }
    }

    /** Runs STATEMENT_ID for each row of RELVAR_ID, bound as its current row: one after the other, or
     *  each in its own thread when ITERATE_SERIALLY is false.
     */
    private void iterateRelVar(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "iteration task " + taskID;
        Row task = WorkFlowExecutor.required(wfStruct.getSpecificTaskTemplate(taskID, "Iterat_Task_Template"), "Iterat_Task_Template", what);
        Long relVarID = WorkFlowExecutor.id(task, "RELVAR_ID");
        Long statementID = WorkFlowExecutor.id(task, "STATEMENT_ID");
        List rows = getRows(relVarID);
        out.log(Level.FINE, "Iteration task {0}: statement {1} for {2} rows of relvar {3}", new Object[] {taskID, statementID, Integer.valueOf(rows.size()), relVarID});
        // A null ITERATE_SERIALLY means serial. Fewer than two rows run inline even when parallel
        // is asked for.
        if (flag(task.get("ITERATE_SERIALLY"), true, what) || rows.size() < 2) {
            for (int i = 0; i < rows.size(); i++) {
                Map saved = bind(relVarID, rows.get(i));
                try {
                    executor.runRelationStatement(statementID);
                } finally {
                    restore(saved);
                }
            }
        } else {
            iterateInParallel(relVarID, rows, statementID, what);
        }
    }

    /** Runs the statement once per row, each in a thread of its own (see WorkFlowExecutor.runInParallel)
     *  with the row bound in its own bindings.
     */
    private void iterateInParallel(final Long relVarID, List rows, final Long statementID, String what) throws WorkFlowExecutionException {
        List parts = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            final Object row = rows.get(i);
            // The copy is taken in the calling thread, so every row's thread starts from the
            // bindings in force when the iteration began.
            final Hashtable own = new Hashtable(bindings());
            parts.add(new Callable() {
                public Object call() throws Exception {
                    // The set happens inside the worker thread because the value is per thread.
                    // bind then writes only into own, which belongs to this row alone, so nothing
                    // is restored.
                    threadRows.set(own);
                    bind(relVarID, row);
                    executor.runRelationStatement(statementID);
                    return null;
                }
            });
        }
        executor.runInParallel(parts, what);
    }

    /** Runs STATEMENT_ID for each row of TABLE_NAME for which BOOLEAN_EXPRESSION_ID holds (null: every row).
     *  The row is the value of the template variable (TEMPLATE_ID, VARIABLE_NAME) and the current row of
     *  every table relvar over TABLE_NAME that the workflow uses, so expressions read its columns
     *  through such a relvar. The variable gets its value before back at the end.
     */
    private void iterateTable(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "table iteration task " + taskID;
        Row task = WorkFlowExecutor.required(wfStruct.getSpecificTaskTemplate(taskID, "Iter_Table_Task"), "Iter_Table_Task", what);
        String table = (String) task.get("TABLE_NAME");
        Long templateID = WorkFlowExecutor.id(task, "TEMPLATE_ID");
        String variable = (String) task.get("VARIABLE_NAME");
        Long conditionID = WorkFlowExecutor.id(task, "BOOLEAN_EXPRESSION_ID");
        List relVarIDs = new ArrayList();
        for (Iterator it = wfStruct.getAllRelVars("Relvars_To_Tables"); it.hasNext(); ) {
            Row link = (Row) it.next();
            // Every table relvar over this table gets the row, so a condition may read it through
            // any of them.
            if (link.get("TABLE_NAME") != null && link.get("TABLE_NAME").equals(table)) {
                relVarIDs.add(WorkFlowExecutor.id(link, "RELVAR_ID"));
            }
        }
        WorkFlowMessage message = executor.getContext().getMessage();
        Object before = (variable == null) ? null : message.getVariable(templateID, variable);
        // The rows are read once before the loop, so rows the statement adds are not iterated.
        List rows = list(persistence().get(table, null).getRows(table));
        try {
            for (int i = 0; i < rows.size(); i++) {
                if (variable != null) {
                    message.setVariable(templateID, variable, rows.get(i));
                }
                Map saved = bind(relVarIDs, rows.get(i));
                try {
                    if (conditionID == null || Boolean.TRUE.equals(executor.evaluateBoolean(conditionID))) {
                        executor.runRelationStatement(WorkFlowExecutor.id(task, "STATEMENT_ID"));
                    }
                } finally {
                    restore(saved);
                }
            }
        } catch (IllegalArgumentException iae) {
            throw new WorkFlowExecutionException(what + ": " + iae.getMessage(), iae);
        } finally {
            if (variable != null && message.getVariableType(templateID, variable) != null) {
                message.setVariable(templateID, variable, before);
            }
        }
    }

    /** Adds one row to each TABLE_NAME of the Cr_Row_Task_Template rows, its ATTRIBUTE_NAME columns set to
     *  the values of their EXPRESSION_ID in SEQUENCE_NUMBER order; a null BIGINT key gets the next number.
     */
    private void createRows(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "create row task " + taskID;
        List entries = WorkFlowExecutor.sortRows(WorkFlowExecutor.rows(wfStruct.getCreateTaskTemplate(taskID), "Cr_Row_Task_Template", "TASK_TEMPLATE_ID", taskID), "SEQUENCE_NUMBER");
        // There is one new Row per table, kept in first-entry order. Entries for Item.NAME,
        // Item.QTY and Log.TEXT make two rows.
        Map created = new LinkedHashMap();
        for (int i = 0; i < entries.size(); i++) {
            Row entry = (Row) entries.get(i);
            String table = (String) entry.get("TABLE_NAME");
            String column = (String) entry.get("ATTRIBUTE_NAME");
            // Each value is converted to its column's schema type before it is set.
            Object value = columnValue(executor.evaluateExpression(WorkFlowExecutor.id(entry, "EXPRESSION_ID")), table, column, what);
            Row row = (Row) created.get(table);
            if (row == null) {
                row = new Row(table);
                created.put(table, row);
            }
            row.set(column, value);
        }
        DataObject rows = persistence().constructDataObject();
        for (Iterator it = created.values().iterator(); it.hasNext(); ) {
            rows.addRow((Row) it.next());
        }
        // All the new rows go to the Persistence in one add.
        persistence().add(rows);
        out.log(Level.FINE, "Create row task {0} added {1}", new Object[] {taskID, created.values()});
    }

    /** Sets, in each row of the task's relvars that is a row of a TABLE_NAME of its Upd_Row_Task_Template
     *  rows, the ATTRIBUTE_NAME columns to the values of their EXPRESSION_ID, evaluated with the row bound
     *  as the current row of its relvar. All values are computed before any row is written.
     */
    private void updateRows(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "update row task " + taskID;
        List entries = WorkFlowExecutor.sortRows(WorkFlowExecutor.rows(wfStruct.getUpdateTaskTemplate(taskID), "Upd_Row_Task_Template", "TASK_TEMPLATE_ID", taskID), "SEQUENCE_NUMBER");
        List updates = new ArrayList();
        for (Iterator r = taskRelVars(taskID, what).iterator(); r.hasNext(); ) {
            Long relVarID = (Long) r.next();
            for (Iterator it = getRows(relVarID).iterator(); it.hasNext(); ) {
                Object row = it.next();
                Map saved = bind(relVarID, row);
                try {
                    Map values = new LinkedHashMap();
                    for (int i = 0; i < entries.size(); i++) {
                        Row entry = (Row) entries.get(i);
                        String table = (String) entry.get("TABLE_NAME");
                        // Every row of the relvar must be a table Row once there are entries. A
                        // tuple fails the task.
                        if (table != null && table.equals(tableRow(row, what).getTableName())) {
                            String column = (String) entry.get("ATTRIBUTE_NAME");
                            values.put(column, columnValue(executor.evaluateExpression(WorkFlowExecutor.id(entry, "EXPRESSION_ID")), table, column, what));
                        }
                    }
                    if (!values.isEmpty()) {
                        // Values are collected first so that no row is written while later rows'
                        // expressions, such as an aggregate over the relvar, are still being
                        // evaluated.
                        updates.add(new Object[] {row, values});
                    }
                } finally {
                    restore(saved);
                }
            }
        }
        for (int i = 0; i < updates.size(); i++) {
            Row row = (Row) ((Object[]) updates.get(i))[0];
            // The row is re-read by its key, so values apply to the row as stored now. A row gone
            // meanwhile is skipped, and a row found through two relvars is written twice, the last
            // values winning.
            DataObject stored = persistence().get(row.getTableName(), keyOf(row));
            Row current = stored.getFirstRow(row.getTableName());
            if (current != null) {
                for (Iterator it = ((Map) ((Object[]) updates.get(i))[1]).entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    current.set((String) entry.getKey(), entry.getValue());
                }
                stored.updateRow(current);
                persistence().update(stored);
            }
        }
        // The count covers every planned update, including skipped rows.
        out.log(Level.FINE, "Update row task {0} updated {1} rows", new Object[] {taskID, Integer.valueOf(updates.size())});
    }

    /** Deletes the rows of the task's relvars that are rows of a TABLE_NAME of its Del_Row_Task_Template rows.
     */
    private void deleteRows(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "delete row task " + taskID;
        List tables = new ArrayList();
        for (Iterator it = WorkFlowExecutor.rows(wfStruct.getDeleteTaskTemplate(taskID), "Del_Row_Task_Template", "TASK_TEMPLATE_ID", taskID).iterator(); it.hasNext(); ) {
            tables.add(((Row) it.next()).get("TABLE_NAME"));
        }
        // Every row to delete is collected before the first delete, so deleting does not change
        // the relvar rows still being read.
        List doomed = new ArrayList();
        for (Iterator r = taskRelVars(taskID, what).iterator(); r.hasNext(); ) {
            for (Iterator it = getRows((Long) r.next()).iterator(); it.hasNext(); ) {
                Row row = tableRow(it.next(), what);
                if (tables.contains(row.getTableName())) {
                    doomed.add(row);
                }
            }
        }
        int deleted = 0;
        for (int i = 0; i < doomed.size(); i++) {
            deleted += persistence().delete(keyOf((Row) doomed.get(i)));
        }
        out.log(Level.FINE, "Delete row task {0} deleted {1} rows", new Object[] {taskID, Integer.valueOf(deleted)});
    }

    /** Logs the Print_Task_Expr values and the Print_Task_Relvar rows in SEQUENCE_NUMBER order at INFO and,
     *  where the workflow's PRINT_FLAG is set, stores them as a Print_Log row with its Print_Log_Expr and
     *  Print_Log_RelVars rows.
     */
    private void print(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "print task " + taskID;
        DataObject task = wfStruct.getPrintTaskTemplate(taskID);
        List items = WorkFlowExecutor.rows(task, "Print_Task_Expr", "TASK_TEMPLATE_ID", taskID);
        items.addAll(WorkFlowExecutor.rows(task, "Print_Task_Relvar", "TASK_TEMPLATE_ID", taskID));
        // Expressions and relvars are merged before sorting, so they print interleaved by
        // SEQUENCE_NUMBER.
        items = WorkFlowExecutor.sortRows(items, "SEQUENCE_NUMBER");
        Long templateID = Long.valueOf(executor.getContext().getTemplateID());
        boolean store = false;
        // With several template rows the last PRINT_FLAG wins. With none, nothing is stored.
        for (Iterator it = WorkFlowExecutor.rows(wfStruct.getWorkFlowTemplate(), "Workflow_Templates", "WORKFLOW_TEMPLATE_ID", templateID).iterator(); it.hasNext(); ) {
            store = flag(((Row) it.next()).get("PRINT_FLAG"), false, what);
        }
        DataObject log = persistence().constructDataObject();
        Long printID = null;
        if (store) {
            // Each print gets its own PRINT_ID. The instance id is drawn once per RelationSupport,
            // under the lock because threads of a parallel iteration can print at the same time.
            printID = Long.valueOf(RandomNumberGenerator.getNextRandomNumber());
            synchronized (this) {
                if (printInstanceID == null) {
                    printInstanceID = Long.valueOf(RandomNumberGenerator.getNextRandomNumber());
                }
            }
            Row header = new Row("Print_Log");
            header.set("PRINT_ID", printID);
            header.set("WORKFLOW_TEMPLATE_ID", templateID);
            header.set("WORKFLOW_INSTANCE_ID", printInstanceID);
            header.set("LOG_TIME", new Timestamp(System.currentTimeMillis()));
            log.addRow(header);
        }
        for (int i = 0; i < items.size(); i++) {
            Row item = (Row) items.get(i);
            boolean expression = "Print_Task_Expr".equals(item.getTableName());
            Long itemID = WorkFlowExecutor.id(item, expression ? "EXPRESSION_ID" : "RELVAR_ID");
            // An expression prints in its STRING conversion. A relvar prints as its list of rows.
            String text = expression ? String.valueOf(executor.convertRelationValue(executor.evaluateExpression(itemID), "STRING", what))
                : getRows(itemID).toString();
            out.info("Print task " + taskID + " of workflow " + templateID + ": " + (expression ? "expression " : "relvar ") + itemID + " = " + text);
            if (store) {
                Row line = new Row(expression ? "Print_Log_Expr" : "Print_Log_RelVars");
                line.set("PRINT_ID", printID);
                line.set("SEQUENCE_NUMBER", item.get("SEQUENCE_NUMBER"));
                line.set(expression ? "EXPRESSION_ID" : "RELVAR_ID", itemID);
                line.set(expression ? "EXPRESSION_DATA" : "RELVAR_DATA", text);
                log.addRow(line);
            }
        }
        if (store) {
            // The log rows are added only after every item is evaluated, so an item that throws
            // stores nothing.
            persistence().add(log);
        }
    }

    /** The RELVAR_IDs of the task's Templates_To_Relvars rows.
     */
    private List taskRelVars(Long taskID, String what) throws WorkFlowExecutionException, DataAccessException {
        List relVarIDs = new ArrayList();
        Criteria criteria = new Criteria(Column.getColumn("Templates_To_Relvars", "TEMPLATE_ID"), taskID, 0);
        for (Iterator it = wfStruct.getTemplatesToRelVars(criteria); it.hasNext(); ) {
            relVarIDs.add(WorkFlowExecutor.id((Row) it.next(), "RELVAR_ID"));
        }
        // An empty list fails the task, so an update or delete task never ends silently without
        // rows.
        if (relVarIDs.isEmpty()) {
            throw new WorkFlowExecutionException(what + " names no relvar in Templates_To_Relvars");
        }
        return relVarIDs;
    }

    // ------------------------------------------------------------------ values and rows

    /** Converts a value to the Java type of the table column's schema type.
     */
    private Object columnValue(Object value, String table, String column, String what) throws WorkFlowExecutionException {
        TableDefinition definition = (table == null) ? null : MetaDataUtil.getTableDefinitionByName(table);
        String type = (definition == null || column == null) ? null : definition.getColumnType(column);
        if (type == null) {
            throw new WorkFlowExecutionException(what + ": no schema defines the column " + table + "." + column);
        }
        what = what + " column " + table + "." + column;
        switch (type) {
            case "BIGINT": return executor.convertRelationValue(value, "INTEGRAL", what);
            case "INTEGER":
                // INTEGER goes through INTEGRAL as a Long and keeps its low 32 bits: 4294967297
                // becomes 1.
                Long number = (Long) executor.convertRelationValue(value, "INTEGRAL", what);
                return (number == null) ? null : Integer.valueOf(number.intValue());
            case "DOUBLE": return executor.convertRelationValue(value, "DECIMAL", what);
            case "CHAR": return executor.convertRelationValue(value, "STRING", what);
            case "TIMESTAMP": return executor.convertRelationValue(value, "TIME", what);
            // Any other schema type is passed by name to the conversion.
            default: return executor.convertRelationValue(value, type, what);
        }
    }

    private boolean flag(Object value, boolean defaultValue, String what) throws WorkFlowExecutionException {
        Boolean b = (Boolean) executor.convertRelationValue(value, "BOOLEAN", what);
        // A null value gives the default.
        return (b == null) ? defaultValue : b.booleanValue();
    }

    private Number number(Object value, String what) throws WorkFlowExecutionException {
        if (value instanceof Number) {
            return (Number) value;
        }
        throw new WorkFlowExecutionException(what + ": " + value + " is not a number");
    }

    /** Orders two values: numbers by value, times by time, any other by their text.
     */
    private int compareValues(Object a, Object b, String what) throws WorkFlowExecutionException {
        if (a instanceof Number && b instanceof Number) {
            // Integer and Long compare as long values. Any Double or Float compares both as
            // doubles, so 3 and 3.0 are equal.
            boolean integral = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
            return integral ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        } else if (a instanceof Boolean || b instanceof Boolean) {
            throw new WorkFlowExecutionException(what + ": cannot order " + a + " and " + b);
        }
        // Text order puts "10" before "9".
        return a.toString().compareTo(b.toString());
    }

    private boolean sameValue(Object a, Object b) throws WorkFlowExecutionException {
        if (a instanceof Number && b instanceof Number) {
            // Integer 7 and Long 7 are the same value here, although equals would say no.
            return compareValues(a, b, "") == 0;
        }
        // Other values match by equals, and null matches only null.
        return (a == null) ? b == null : a.equals(b);
    }

    private Row tableRow(Object row, String what) throws WorkFlowExecutionException {
        if (!(row instanceof Row)) {
            throw new WorkFlowExecutionException(what + ": " + row + " is not a row of a table");
        }
        return (Row) row;
    }

    /** Criteria on the primary key values of the row (on all its values when its table has no key).
     */
    private Criteria keyOf(Row row) {
        List columns = MetaDataUtil.getTableDefinitionByName(row.getTableName()).getPrimaryKey();
        if (columns.isEmpty()) {
            // A table without a key is matched on all its columns.
            columns = row.getColumns();
        }
        Criteria criteria = null;
        for (Iterator it = columns.iterator(); it.hasNext(); ) {
            String column = (String) it.next();
            Object value = row.get(column);
            // Null values add no condition. When every value is null, the result is null.
            if (value != null) {
                Criteria one = new Criteria(Column.getColumn(row.getTableName(), column), value, 0);
                criteria = (criteria == null) ? one : criteria.and(one);
            }
        }
        return criteria;
    }

    private Persistence persistence() throws DataAccessException {
        return PersistenceUtil.getPersistence();
    }

    private Row first(DataObject dataObject, String table, Long viewID, String what) throws WorkFlowExecutionException, DataAccessException {
        List found = WorkFlowExecutor.rows(dataObject, table, "VIEW_ID", viewID);
        // Only the view's first row of the table is used.
        return WorkFlowExecutor.required(found.isEmpty() ? null : (Row) found.get(0), table, what);
    }

    /**
     * Copies the iterator into a list so the rows can be counted and walked more than once.
     */
    private static List list(Iterator it) {
        List result = new ArrayList();
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }
}
