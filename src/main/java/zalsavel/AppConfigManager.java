/*
 * Gives static access to app-wide values pulled from the shared component graph in AppComponents:
 * a country string from the key-value store, two repository stores and a subscription check. A
 * lazily built singleton also holds the API endpoints object.
 */
package zalsavel;

import java.util.List;

public final class AppConfigManager {
  private static volatile AppConfigManager instance;
  private static final Object lock = new Object();

  public static AppConfigManager getInstance() {
    if (instance == null) {
      synchronized (lock) {
        // A second null check inside the lock stops two threads that both passed the first check
        // from each building an instance. The volatile field makes the finished object visible to
        // readers outside the lock.
        if (instance == null) {
          instance = new AppConfigManager();
        }
      }
    }
    return instance;
  }

  /**
   * Read once, when the singleton is first built.
   */
  public ApiEndpointsV2 config = AppComponents.appComponent.components.apiEndpointsV2();

  private AppConfigManager() {
  }

  public static String getAppCountry() {
    return AppComponents.appComponent.components.getKeyValueStore().getString("app-country");
  }

  public static MangaDataStore getUserSettings() {
    return AppComponents.appComponent.components.getRepositories().mangaDataStore;
  }

  public static MangaChapterStore getAccountInfo() {
    return AppComponents.appComponent.components.getRepositories().mangaChapterStore;
  }

  public static boolean isSubscriptionActive() {
    SubscriptionStatus subscriptionStatus =
        AppComponents.appComponent.components.getRepositories().accountRepository.getSettings();

    // Only NORMAL and EXPIRED_SOON count as active; any other status, including null, gives false.
    if (subscriptionStatus == SubscriptionStatus.NORMAL
        || subscriptionStatus == SubscriptionStatus.EXPIRED_SOON) {
      return true;
    }

    return false;
  }
}
