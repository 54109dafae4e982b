/*
 * A Dagger members injector that fills SimpleHttpClient's mHttpConfig, mBuildConfig and
 * mServiceConfig from three providers. Instances come only from create. Each injectMembers call
 * asks every provider again.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets SimpleHttpClient's three config stores from the providers it was made with.
 */
public final class HttpClientInjector implements MembersInjector<SimpleHttpClient> {
    private final Provider<HttpConfigStore> httpConfigProvider;
    /**
     * Supplies the UserPreferences that is assigned to mBuildConfig.
     */
    private final Provider<UserPreferences> buildConfigProvider;
    private final Provider<ServiceConfigStore> serviceConfigProvider;

    private HttpClientInjector(Provider<HttpConfigStore> httpConfigProvider, Provider<UserPreferences> buildConfigProvider,
                               Provider<ServiceConfigStore> serviceConfigProvider) {
        this.httpConfigProvider = httpConfigProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    /**
     * The only way to build one, because the constructor is private.
     */
    public static MembersInjector<SimpleHttpClient> create(Provider<HttpConfigStore> httpConfigProvider,
                                                           Provider<UserPreferences> buildConfigProvider,
                                                           Provider<ServiceConfigStore> serviceConfigProvider) {
        return new HttpClientInjector(httpConfigProvider, buildConfigProvider, serviceConfigProvider);
    }

    @Override
    public void injectMembers(SimpleHttpClient simpleHttpClient) {
        // A null target fails here with a clear message, before any field write.
        if (simpleHttpClient == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked on every injection. Whether clients share one config object
        // therefore depends on how each provider is scoped.
        simpleHttpClient.mHttpConfig = httpConfigProvider.get();
        simpleHttpClient.mBuildConfig = buildConfigProvider.get();
        simpleHttpClient.mServiceConfig = serviceConfigProvider.get();
    }
}
