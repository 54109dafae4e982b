/*
 * Extends BaseRepositoryFactory with four getters, each returning a different repository or
 * provider type.
 */
package zalsavel;

public interface AppRepositoryFactory extends BaseRepositoryFactory {
  HomeRepository getHomeRepository();
  BaseMarker getSearchRepository();
  ImageCacheDefaultsProvider getLibraryRepository();
  SyncDefaultsProvider getSettingsRepository();
}
