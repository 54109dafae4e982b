/*
 * A Dagger members injector that fills four fields of a NativeAdHandler. injectMembers pulls one
 * fresh value from each provider on every call and assigns it directly. The static inject methods
 * each set one field from a value passed in.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class NativeAdHandlerMembersInjector
  implements MembersInjector
{
  private Provider<UserPreferences> iapSettingsProvider;
  private Provider<ApiEndpointsV2> buildConfigProvider;
  private Provider<ServerConfigStore> serverConfigProvider;
  private Provider<AppRepositoryManager> repositoryManagerProvider;
  
  public NativeAdHandlerMembersInjector(Provider<UserPreferences> iapSettingsProvider, Provider<ApiEndpointsV2> buildConfigProvider, Provider<ServerConfigStore> serverConfigProvider, Provider<AppRepositoryManager> repositoryManagerProvider)
  {
    this.iapSettingsProvider = iapSettingsProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }
  
  public static void injectIapSettings(NativeAdHandler handler, ApiEndpointsV2 iapSettings)
  {
    handler.mIapSettings = iapSettings;
  }
  
  public static void injectBuildConfig(NativeAdHandler handler, UserPreferences buildConfig)
  {
    handler.mBuildConfig = buildConfig;
  }
  
  public static void injectServerConfig(NativeAdHandler handler, ServerConfigStore serverConfig)
  {
    handler.mServerConfig = serverConfig;
  }
  
  public static void injectRepositoryManager(NativeAdHandler handler, AppRepositoryManager repositoryManager)
  {
    handler.mRepositoryManager = repositoryManager;
  }
  
  @Override
  public final void injectMembers(Object object)
  {
    // The object must be a NativeAdHandler, or the cast throws ClassCastException.
    NativeAdHandler instance = (NativeAdHandler)object;
    // Assignment follows the field types, not the provider names. mIapSettings, an ApiEndpointsV2,
    // takes the value from buildConfigProvider, and mBuildConfig, a UserPreferences, takes the
    // value from iapSettingsProvider.
    instance.mIapSettings = buildConfigProvider.get();
    instance.mBuildConfig = iapSettingsProvider.get();
    instance.mServerConfig = serverConfigProvider.get();
    instance.mRepositoryManager = repositoryManagerProvider.get();
  }
}
