/* Stand-in for the framework's cache manager: hands out the one in-memory cache of the JVM. */
package com.adventnet.persistence.cache;

/**
 * Gives access to the cache repository.
 */
public final class CacheManager {

    private static final CacheRepository REPOSITORY = new CacheRepository();

    private CacheManager() {
    }

    /**
     * Returns the JVM's cache repository.
     */
    public static CacheRepository getCacheRepository() {
        return REPOSITORY;
    }
}
