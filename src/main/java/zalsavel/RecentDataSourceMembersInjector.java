/*
 * Sets a RecentDataSource's cache service manager and config fields from two providers captured by
 * the static create factory. Every injectMembers call reads both providers afresh, so the
 * providers decide whether the same objects are reused.
 */
package zalsavel;

import com.zalsavel.mangarock.android.datacloud.recent.RecentDataSource;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class RecentDataSourceMembersInjector implements MembersInjector {
   private final Provider<CacheServiceManager> cacheServiceManagerProvider;
   private final Provider<AppConfig> configProvider;

   private RecentDataSourceMembersInjector(Provider<CacheServiceManager> cacheServiceManagerProvider, Provider<AppConfig> configProvider) {
      // The asserts check only when assertions are enabled; otherwise a null provider fails later,
      // when injectMembers calls get on it.
      assert cacheServiceManagerProvider != null;

      this.cacheServiceManagerProvider = cacheServiceManagerProvider;

      assert configProvider != null;

      this.configProvider = configProvider;
   }

   public static MembersInjector<RecentDataSource> create(Provider<CacheServiceManager> cacheServiceManagerProvider, Provider<AppConfig> configProvider) {
      return new RecentDataSourceMembersInjector(cacheServiceManagerProvider, configProvider);
   }

   @Override
   public final void injectMembers(Object instance) {
      // A wrong type fails here with ClassCastException; a null reference fails at the check below
      // with NullPointerException.
      RecentDataSource source = (RecentDataSource)instance;
      if(source == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         source.mCacheServiceManager = this.cacheServiceManagerProvider.get();
         source.mConfig = this.configProvider.get();
      }
   }
}
