/*
 * BaseComponentProvider whose database comes from EnvironmentConfigHttpService and whose cache
 * comes from AppCacheHolder, both through static getters. The byte constructor ignores its
 * argument.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;

public final class EnvironmentServiceProvider extends BaseComponentProvider {
  public EnvironmentServiceProvider() {
  }

  public EnvironmentServiceProvider(byte b) {
  }

  @Override
  public final AppDatabase getDatabase() {
    return EnvironmentConfigHttpService.getDatabase();
  }

  @Override
  public final AppCache getCache() {
    return AppCacheHolder.getCache();
  }
}
