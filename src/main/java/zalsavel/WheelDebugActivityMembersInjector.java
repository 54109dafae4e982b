/*
 * Sets the single WallpaperRockRepository dependency of a WheelDebugActivity. injectMembers takes
 * it from a stored Provider, and injectPurchaseRepository sets it directly.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class WheelDebugActivityMembersInjector implements MembersInjector
{
    private Provider<WallpaperRockRepository> purchaseRepositoryProvider;

    public WheelDebugActivityMembersInjector(Provider<WallpaperRockRepository> purchaseRepositoryProvider)
    {
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    }

    @Override
    public final void injectMembers(Object obj)
    {
        // A wrong argument type throws ClassCastException before the provider is called.
        WheelDebugActivity wheelDebugActivity = (WheelDebugActivity) obj;
        wheelDebugActivity.mPurchaseRepository = purchaseRepositoryProvider.get();
    }

    public static void injectPurchaseRepository(WheelDebugActivity instance, WallpaperRockRepository purchaseRepository)
    {
        instance.mPurchaseRepository = purchaseRepository;
    }
}
