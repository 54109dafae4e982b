package zalsavel;

/**
 * Holds the app's one AppCache.
 */
public final class AppCacheHolder {
    private static final AppCache CACHE = new AppCache() {
    };

    private AppCacheHolder() {
    }

    public static AppCache getCache() {
        return CACHE;
    }
}
