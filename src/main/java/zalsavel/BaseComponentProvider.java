/*
 * Supplies shared services to subclasses. The five getters are final and delegate to static
 * providers or singletons, and getTracker passes this provider along. Cache and database access
 * stay abstract for each subclass to implement.
 */
package zalsavel;

public abstract class BaseComponentProvider implements ComponentProvider {
    @Override
    public final ServiceHandle getTracker() {
        return ServiceHandleProvider.get(this);
    }

    @Override
    public final ItemMarker getSession() {
        return ItemMarkerProvider.get();
    }

    @Override
    public final DataComponent getImageLoader() {
        return CacheServices.getInstance();
    }

    @Override
    public final MangaRockApi getPreferences() {
        return MangaRockApiProvider.get();
    }

    @Override
    public final IdLookup getClock() {
        return IdLookupProvider.get();
    }

    public abstract AppCache getCache();

    public abstract AppDatabase getDatabase();
}
