/*
 * Fills four dependency fields on a WheelActivity. injectMembers fills them all from the stored
 * Providers, and the static inject methods set them one at a time. Each provider's get is called
 * once per injectMembers call, and the result is written straight into the activity's field.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class WheelActivityMembersInjector implements MembersInjector
{

    /**
     * Yields the UserSession stored into mAccountRepository; the other provider fields likewise
     * take their names from the activity fields they fill.
     */
    private Provider<UserSession> accountRepositoryProvider;
    private Provider<FeatureFlagService> appConfigRepositoryProvider;
    private Provider<ServerConfigStore> serverConfigProvider;
    private Provider<WallpaperRockRepository> purchaseRepositoryProvider;

    public WheelActivityMembersInjector(Provider<UserSession> accountRepositoryProvider, Provider<FeatureFlagService> appConfigRepositoryProvider, Provider<ServerConfigStore> serverConfigProvider, Provider<WallpaperRockRepository> purchaseRepositoryProvider)
    {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.serverConfigProvider = serverConfigProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    }

    @Override
    public final void injectMembers(Object obj)
    {
        // A non-WheelActivity argument throws ClassCastException here, before any provider is
        // asked for a value.
        WheelActivity wheelActivity = (WheelActivity) obj;
        wheelActivity.mServerConfig = serverConfigProvider.get();
        wheelActivity.mPurchaseRepository = purchaseRepositoryProvider.get();
        wheelActivity.mAppConfigRepository = appConfigRepositoryProvider.get();
        wheelActivity.mAccountRepository = accountRepositoryProvider.get();
    }

    /**
     * Sets mServerConfig to the given value directly, null included, with no provider involved.
     */
    public static void injectServerConfig(WheelActivity instance, ServerConfigStore serverConfig)
    {
        instance.mServerConfig = serverConfig;
    }

    public static void injectPurchaseRepository(WheelActivity instance, WallpaperRockRepository purchaseRepository)
    {
        instance.mPurchaseRepository = purchaseRepository;
    }

    public static void injectAppConfigRepository(WheelActivity instance, FeatureFlagService appConfigRepository)
    {
        instance.mAppConfigRepository = appConfigRepository;
    }

    public static void injectAccountRepository(WheelActivity instance, UserSession accountRepository)
    {
        instance.mAccountRepository = accountRepository;
    }
}
