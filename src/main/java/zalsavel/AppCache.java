package zalsavel;

/**
 * Marker type of the app's cache, as a component provider hands it out (AppCacheHolder).
 */
public interface AppCache {
}
