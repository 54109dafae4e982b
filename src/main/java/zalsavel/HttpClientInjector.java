package zalsavel;

import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets SimpleHttpClient's three config stores from the providers it was made with.
 */
public final class HttpClientInjector implements MembersInjector<SimpleHttpClient> {
    private final Provider<ApiEndpointsV1> httpConfigProvider;
    private final Provider<UserPreferences> buildConfigProvider;
    private final Provider<ApiEndpointsV6> serviceConfigProvider;

    private HttpClientInjector(Provider<ApiEndpointsV1> httpConfigProvider, Provider<UserPreferences> buildConfigProvider,
                               Provider<ApiEndpointsV6> serviceConfigProvider) {
        this.httpConfigProvider = httpConfigProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    public static MembersInjector<SimpleHttpClient> create(Provider<ApiEndpointsV1> httpConfigProvider,
                                                           Provider<UserPreferences> buildConfigProvider,
                                                           Provider<ApiEndpointsV6> serviceConfigProvider) {
        return new HttpClientInjector(httpConfigProvider, buildConfigProvider, serviceConfigProvider);
    }

    @Override
    public void injectMembers(SimpleHttpClient simpleHttpClient) {
        if (simpleHttpClient == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        simpleHttpClient.mHttpConfig = httpConfigProvider.get();
        simpleHttpClient.mBuildConfig = buildConfigProvider.get();
        simpleHttpClient.mServiceConfig = serviceConfigProvider.get();
    }
}
