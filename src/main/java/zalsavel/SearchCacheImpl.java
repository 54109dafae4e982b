/*
 * Created on the first getInstance call and shared from then on.
 */
package zalsavel;

/**
 * The app's one SearchCache.
 */
public final class SearchCacheImpl implements SearchCache {
    private static SearchCacheImpl instance;

    /**
     * Synchronized, so first calls that race still create only one instance.
     */
    public static synchronized SearchCacheImpl getInstance() {
        if (instance == null) {
            instance = new SearchCacheImpl();
        }
        return instance;
    }

    private SearchCacheImpl() {
    }
}
