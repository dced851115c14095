/* Stand-in for the framework's persistence service interface. */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;

import java.util.List;

/**
 * Reads and writes rows. The DataObjects returned hold copies of the stored rows, in the loaded
 * state.
 */
public interface Persistence {

    /**
     * Returns a new, empty DataObject.
     */
    DataObject constructDataObject() throws DataAccessException;

    /**
     * Returns the rows of the table that match the criteria (all rows when it is null).
     */
    DataObject get(String tableName, Criteria criteria) throws DataAccessException;

    /**
     * Returns, for each listed table, the rows related to the root rows: the rows of the
     * criteria's table that match it (all rows of the first table when it is null). For the
     * criteria's table these are the root rows themselves; for another table, the rows reached from
     * them along foreign key paths through the listed tables (see DataObject).
     */
    DataObject get(List tableNames, Criteria criteria) throws DataAccessException;

    /**
     * Stores every row of the DataObject. A null BIGINT primary key column is given the next
     * number, in the DataObject's row too; the rows are then in the loaded state.
     *
     * @return the same DataObject
     */
    DataObject add(DataObject dataObject) throws DataAccessException;

    /**
     * Applies the changes made to the DataObject since its rows were loaded: deletes the rows
     * deleted from it and replaces, by primary key, the rows updated in it, then stores the rows
     * added to it; the rows are then in the loaded state.
     *
     * @return the same DataObject
     */
    DataObject update(DataObject dataObject) throws DataAccessException;

    /**
     * Deletes the rows of the criteria's table that match it.
     *
     * @return the number of rows deleted
     */
    int delete(Criteria criteria) throws DataAccessException;

    /**
     * Deletes the rows of the row's table whose values equal every non-null value of the row
     * (every row when it has none).
     */
    void delete(Row row) throws DataAccessException;
}
