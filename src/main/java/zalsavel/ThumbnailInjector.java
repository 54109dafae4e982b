/*
 * Sets the httpClient and buildConfig fields of a ThumbnailControllerImpl from two providers given
 * at creation. DaggerAppInjector builds it with its ApiHttpClient and UserPreferences providers. A
 * null target throws a NullPointerException before either provider is asked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ThumbnailInjector implements MembersInjector<ThumbnailControllerImpl> {
    private final Provider<UserPreferences> buildConfigProvider;
    private final Provider<ApiHttpClient> httpClientProvider;

    /**
     * The client provider comes first, matching create(); buildConfigProvider holds the
     * UserPreferences provider.
     */
    private ThumbnailInjector(Provider<ApiHttpClient> provider, Provider<UserPreferences> provider2) {
        assert provider != null;
        this.httpClientProvider = provider;
        assert provider2 != null;
        this.buildConfigProvider = provider2;
    }

    public static MembersInjector<ThumbnailControllerImpl> create(Provider<ApiHttpClient> provider, Provider<UserPreferences> provider2) {
        return new ThumbnailInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(ThumbnailControllerImpl thumbnailControllerImpl) {
        if (thumbnailControllerImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on both providers, so whether controllers share objects
        // depends on those providers.
        thumbnailControllerImpl.httpClient = this.httpClientProvider.get();
        thumbnailControllerImpl.buildConfig = this.buildConfigProvider.get();
    }
}
