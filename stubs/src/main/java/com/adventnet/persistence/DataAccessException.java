/* Stand-in for the framework's persistence exception. */
package com.adventnet.persistence;

/**
 * Thrown when rows cannot be read or written.
 */
public class DataAccessException extends Exception {

    public DataAccessException(String message) {
        super(message);
    }

    public DataAccessException(Throwable cause) {
        super(cause);
    }

    public DataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
