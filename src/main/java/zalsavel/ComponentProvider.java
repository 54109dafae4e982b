package zalsavel;

/**
 * What a manager reaches the app's services through: the data services' handle, the item marker,
 * the caches, the app's API and the lookup between manga ids and their keys.
 */
public interface ComponentProvider {
    ServiceHandle getTracker();

    ItemMarker getSession();

    DataComponent getImageLoader();

    MangaRockApi getPreferences();

    IdLookup getClock();
}
