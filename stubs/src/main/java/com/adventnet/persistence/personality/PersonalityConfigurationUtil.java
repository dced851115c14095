/* Stand-in for the framework's personality configuration: the personalities of the schema. */
package com.adventnet.persistence.personality;

import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.persistence.DataAccessException;

import java.util.List;

/**
 * Answers questions on personalities, the named groups of tables a schema's
 * {@code <personality>} elements define.
 */
public final class PersonalityConfigurationUtil {

    private PersonalityConfigurationUtil() {
    }

    /**
     * Returns the tables of the personality, the root table first.
     *
     * @throws DataAccessException if no schema defines the personality
     */
    public static List getConstituentTables(String personalityName) throws DataAccessException {
        List tables = MetaDataUtil.getPersonalityTables(personalityName);
        if (tables == null) {
            throw new DataAccessException("No schema defines the personality " + personalityName);
        }
        return tables;
    }
}
