/* Stand-in for the framework's table definition: the columns, column types and primary key of one table. */
package com.adventnet.db.persistence.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The definition of one table as read from a schema: column names in order, their types
 * (BIGINT, INTEGER, CHAR, BOOLEAN, DOUBLE or TIMESTAMP) and the primary key columns.
 */
public class TableDefinition {

    private final List columnNames;

    private final List columnTypes;

    private final List primaryKey;

    /**
     * Creates a definition; MetaDataUtil makes one for each table of a schema. This constructor
     * belongs to the stand-in, not to the framework's API.
     *
     * @param columnNames the column names in order
     * @param columnTypes the type name of each column, in the same order
     * @param primaryKey the primary key column names
     */
    public TableDefinition(List columnNames, List columnTypes, List primaryKey) {
        this.columnNames = Collections.unmodifiableList(new ArrayList(columnNames));
        this.columnTypes = new ArrayList(columnTypes);
        this.primaryKey = Collections.unmodifiableList(new ArrayList(primaryKey));
    }

    /**
     * Returns the 1-based position of the column, or -1 when the table has no such column.
     *
     * @param ignoreCase whether the name is matched without regard to case
     */
    public int getColumnIndex(String columnName, boolean ignoreCase) {
        for (int i = 0; i < columnNames.size(); i++) {
            String name = (String) columnNames.get(i);
            if (ignoreCase ? name.equalsIgnoreCase(columnName) : name.equals(columnName)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Returns the column names in order (unmodifiable).
     */
    public List getColumnNames() {
        return columnNames;
    }

    /**
     * Returns the type name of the column, or null when the table has no such column.
     */
    public String getColumnType(String columnName) {
        int index = getColumnIndex(columnName, false);
        return index < 0 ? null : (String) columnTypes.get(index - 1);
    }

    /**
     * Returns the primary key column names (unmodifiable, empty when the table has none).
     */
    public List getPrimaryKey() {
        return primaryKey;
    }
}
