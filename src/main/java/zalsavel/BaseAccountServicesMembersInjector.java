/*
 * Fills three fields of a BaseAccountServices from Dagger providers. create wraps the providers,
 * and injectMembers takes one value from each and stores it on the target. get is called on every
 * injectMembers call, so whether targets share a value depends on each provider's scope.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class BaseAccountServicesMembersInjector
    implements MembersInjector<BaseAccountServices>
{
    private final Provider<ApiEndpointsV2> apiEndpointsV2Provider;
    private final Provider<AppLifecycleCallbacks> appLifecycleCallbacksProvider;
    private final Provider<Gson> gsonProvider;

    private BaseAccountServicesMembersInjector(final Provider<ApiEndpointsV2> provider, final Provider<AppLifecycleCallbacks> provider2, final Provider<Gson> provider3)
    {
        // These asserts run only when the JVM has assertions enabled.
        assert provider != null;
        this.apiEndpointsV2Provider = provider;
        assert provider2 != null;
        this.appLifecycleCallbacksProvider = provider2;
        assert provider3 != null;
        this.gsonProvider = provider3;
    }


    public static MembersInjector<BaseAccountServices> create(final Provider<ApiEndpointsV2> provider, final Provider<AppLifecycleCallbacks> provider2, final Provider<Gson> provider3)
    {
        return new BaseAccountServicesMembersInjector(provider, provider2, provider3);
    }

    @Override
    public final void injectMembers(final BaseAccountServices baseAccountServices)
    {
        // A null target throws at once, before any provider is asked for a value.
        if (baseAccountServices == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseAccountServices.mIapSettings = this.apiEndpointsV2Provider.get();
        baseAccountServices.mUserPropertyTracker = this.appLifecycleCallbacksProvider.get();
        baseAccountServices.mGson = this.gsonProvider.get();
    }
}
