/* Stand-in for the framework's query column: a table name and a column name. */
package com.adventnet.ds.query;

/**
 * Names one column of one table, for use in a Criteria.
 */
public class Column {

    /** The table the column belongs to. */
    private final String tableName;

    /** The column name. */
    private final String columnName;

    private Column(String tableName, String columnName) {
        this.tableName = tableName;
        this.columnName = columnName;
    }

    /**
     * Returns the column of the given table.
     */
    public static Column getColumn(String tableName, String columnName) {
        return new Column(tableName, columnName);
    }

    String getTableName() {
        return tableName;
    }

    String getColumnName() {
        return columnName;
    }
}
