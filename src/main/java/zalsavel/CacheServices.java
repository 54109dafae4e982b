/*
 * Lazily created process-wide hub that reaches the app's cache objects. Each getter only delegates
 * to another class's getInstance, so it keeps no state of its own. Three getters implement
 * DataComponent and need the hub instance; three are static and need none.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;

public class CacheServices implements DataComponent {

    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object.
     */
    private static volatile CacheServices instance;
    private static final Object lock = new Object();

    public static CacheServices getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // Checked again under the lock because two threads may both pass the outer check;
                // without it a second instance could be created.
                if (instance == null) {
                    instance = new CacheServices();
                }
            }
        }
        return instance;
    }

    @Override
    public final RemoteCache getConfig() {
        return OrmliteCacheServiceImpl.getInstance();
    }

    @Override
    public final MangaDao getMangaDao() {
        return MangaDaoImpl.getInstance();
    }

    /**
     * These static getters can be used without calling getInstance first.
     */
    public static MangaSourceProvider getCacheFactory() {
        return MangaSourceCache.getInstance();
    }

    @Override
    public final MangaCache getMangaCache() {
        return ReadChapterStore.getInstance();
    }

    public static DownloadCache getDownloadCache() {
        return DownloadCacheServiceImpl.getInstance();
    }

    private CacheServices() {
    }

    public static SearchCache getSearchCache() {
        return SearchCacheImpl.getInstance();
    }

}
