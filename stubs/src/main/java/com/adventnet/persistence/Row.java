/* Stand-in for the framework's table row: column values held by name and checked against the schema. */
package com.adventnet.persistence;

import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One row of a table defined in the schema. Values are held by column name; a column index is the
 * 1-based position of the column in the table's definition. The row also keeps the value each
 * column was first set to, its original value. Naming a table or column the schema does not
 * define throws IllegalArgumentException.
 */
public class Row implements Serializable {

    private final String tableName;

    /** Column name -> current value. */
    private final Map values = new HashMap();

    /** Column name -> the value the column was first set to. */
    private final Map originals = new HashMap();

    /**
     * Creates an empty row of the table.
     */
    public Row(String tableName) {
        this.tableName = tableName;
        definition();
    }

    /**
     * Sets the value of the column.
     */
    public void set(String columnName, Object value) {
        check(columnName);
        values.put(columnName, value);
        if (!originals.containsKey(columnName)) {
            originals.put(columnName, value);
        }
    }

    /**
     * Sets the value of the column at the 1-based index.
     */
    public void set(int index, Object value) {
        set(columnAt(index), value);
    }

    /**
     * Returns the value of the column, null when not set.
     */
    public Object get(String columnName) {
        check(columnName);
        return values.get(columnName);
    }

    /**
     * Returns the value of the column at the 1-based index.
     */
    public Object get(int index) {
        return values.get(columnAt(index));
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Returns the column names of the table, in schema order.
     */
    public List getColumns() {
        return definition().getColumnNames();
    }

    /**
     * Returns the value the column had when the row was loaded or first filled.
     */
    public Object getOriginalValue(String columnName) {
        check(columnName);
        return originals.get(columnName);
    }

    /**
     * Returns the table name and every column value, for example {@code Rules{RULE_ID=1, ...}}.
     */
    public String toString() {
        StringBuffer text = new StringBuffer(tableName).append('{');
        for (Iterator i = getColumns().iterator(); i.hasNext(); ) {
            String column = (String) i.next();
            text.append(column).append('=').append(values.get(column)).append(i.hasNext() ? ", " : "");
        }
        return text.append('}').toString();
    }

    private TableDefinition definition() {
        TableDefinition definition = MetaDataUtil.getTableDefinitionByName(tableName);
        if (definition == null) {
            throw new IllegalArgumentException("No schema defines the table " + tableName);
        }
        return definition;
    }

    private void check(String columnName) {
        if (definition().getColumnIndex(columnName, false) < 0) {
            throw new IllegalArgumentException("The table " + tableName + " has no column " + columnName);
        }
    }

    private String columnAt(int index) {
        List columns = getColumns();
        if (index < 1 || index > columns.size()) {
            throw new IllegalArgumentException("The table " + tableName + " has no column " + index);
        }
        return (String) columns.get(index - 1);
    }
}
