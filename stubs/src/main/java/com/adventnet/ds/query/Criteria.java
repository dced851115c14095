/* Stand-in for the framework's query criteria: a condition tree evaluated on in-memory rows. */
package com.adventnet.ds.query;

import com.adventnet.persistence.Row;

/**
 * A condition on rows: a column equal to a value, or two criteria joined by AND or OR. Only the
 * equal comparator (0) is supported. Long, Integer, Short and Byte values are compared by their
 * numeric value, other values with equals; a null value matches only a null column.
 */
public class Criteria {

    /** The equal comparator, the only one supported. */
    private static final int EQUAL = 0;

    /** The column compared, or null when this joins two criteria. */
    private final Column column;

    /** The value the column must equal. */
    private final Object value;

    /** The joined criteria, or null for a column condition. */
    private final Criteria left;

    private final Criteria right;

    /** True for AND, false for OR. */
    private final boolean and;

    /**
     * Creates the condition "column comparator value".
     *
     * @throws IllegalArgumentException if the comparator is not 0 (equal)
     */
    public Criteria(Column column, Object value, int comparator) {
        // The framework's Criteria also accepts its other comparators, such as not equal or like;
        // this stub rejects every comparator but equal.
        if (comparator != EQUAL) {
            throw new IllegalArgumentException("Only the equal comparator (0) is supported, not " + comparator);
        }
        this.column = column;
        this.value = value;
        this.left = null;
        this.right = null;
        this.and = false;
    }

    private Criteria(Criteria left, Criteria right, boolean and) {
        this.column = null;
        this.value = null;
        this.left = left;
        this.right = right;
        this.and = and;
    }

    /**
     * Returns a criteria that holds when both this and the other hold.
     */
    public Criteria and(Criteria other) {
        return new Criteria(this, other, true);
    }

    /**
     * Returns a criteria that holds when this holds and the given column compares to the value.
     */
    public Criteria and(Column column, Object value, int comparator) {
        return and(new Criteria(column, value, comparator));
    }

    /**
     * Returns a criteria that holds when this or the other holds.
     */
    public Criteria or(Criteria other) {
        return new Criteria(this, other, false);
    }

    /**
     * Tells whether the row satisfies this criteria. A condition on a column of another table
     * than the row's does not hold.
     */
    public boolean matches(Row row) {
        if (column == null) {
            return and ? left.matches(row) && right.matches(row) : left.matches(row) || right.matches(row);
        }
        return column.getTableName().equals(row.getTableName()) && equal(row.get(column.getColumnName()), value);
    }

    /**
     * Returns the table of the (first) column this criteria compares.
     */
    public String getTableName() {
        return column != null ? column.getTableName() : left.getTableName();
    }

    private static boolean equal(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (isIntegral(a) && isIntegral(b)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    private static boolean isIntegral(Object o) {
        return o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte;
    }
}
