/*
 * Copies five dependencies into the fields of an EnvironmentConfigHttpService, either all at once
 * through injectMembers or one at a time through the static inject methods. The constructor stores
 * one Provider per dependency. injectMembers then asks each provider for a value and writes it
 * straight into the service's fields, so those fields have to be reachable from this package.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class EnvironmentConfigHttpServiceMembersInjector implements MembersInjector
{
    /**
     * Supplies the UserPreferences value that injectMembers stores into the service's buildConfig
     * field.
     */
    private Provider<UserPreferences> buildConfigProvider;
    private Provider<EnvironmentConfig> environmentConfigProvider;
    private Provider<HttpConfigStore> httpConfigProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ServiceConfigStore> serviceConfigProvider;

    public EnvironmentConfigHttpServiceMembersInjector(Provider<UserPreferences> buildConfigProvider, Provider<EnvironmentConfig> environmentConfigProvider, Provider<HttpConfigStore> httpConfigProvider, Provider<Gson> gsonProvider, Provider<ServiceConfigStore> serviceConfigProvider)
    {
        this.buildConfigProvider = buildConfigProvider;
        this.environmentConfigProvider = environmentConfigProvider;
        this.httpConfigProvider = httpConfigProvider;
        this.gsonProvider = gsonProvider;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    @Override
    public final void injectMembers(Object obj)
    {
        // The cast throws ClassCastException for anything other than an
        // EnvironmentConfigHttpService, before any provider is asked for a value.
        EnvironmentConfigHttpService environmentConfigHttpService = (EnvironmentConfigHttpService) obj;
        // Each provider's get is called exactly once per injectMembers call.
        environmentConfigHttpService.mGson = gsonProvider.get();
        environmentConfigHttpService.mServiceConfig = serviceConfigProvider.get();
        environmentConfigHttpService.httpConfig = httpConfigProvider.get();
        environmentConfigHttpService.buildConfig = buildConfigProvider.get();
        environmentConfigHttpService.mEnvironmentConfig = environmentConfigProvider.get();
    }

    /**
     * Sets only mGson and involves no provider, so the given value is stored as is, null included.
     */
    public static void injectGson(EnvironmentConfigHttpService instance, Gson gson)
    {
        instance.mGson = gson;
    }

    public static void injectServiceConfig(EnvironmentConfigHttpService instance, ServiceConfigStore serverConfig)
    {
        instance.mServiceConfig = serverConfig;
    }

    /**
     * The HttpConfigStore instance goes into httpConfig.
     */
    public static void injectHttpConfig(EnvironmentConfigHttpService instance, HttpConfigStore preferences)
    {
        instance.httpConfig = preferences;
    }

    /**
     * buildConfig receives a UserPreferences, the same type injectMembers takes from
     * buildConfigProvider.
     */
    public static void injectBuildConfig(EnvironmentConfigHttpService instance, UserPreferences buildCfg)
    {
        instance.buildConfig = buildCfg;
    }

    public static void injectEnvironmentConfig(EnvironmentConfigHttpService instance, EnvironmentConfig environmentConfig)
    {
        instance.mEnvironmentConfig = environmentConfig;
    }
}
