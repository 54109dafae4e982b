/*
 * Dagger members injector for InviteFriendsActivity. It holds one Provider per dependency, and
 * injectMembers pulls a value from each provider and writes it into the activity's fields. The
 * static setters each write a single field directly, without going through the providers.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class InviteFriendsActivityInjector implements MembersInjector {
    private Provider<WallpaperRockRepository> purchaseRepositoryProvider;
    private Provider<SocialAuthService> accountRepositoryProvider;
    private Provider<ServerConfigStore> serverConfigProvider;

    public InviteFriendsActivityInjector(Provider<WallpaperRockRepository> purchaseRepositoryProvider, Provider<SocialAuthService> accountRepositoryProvider, Provider<ServerConfigStore> serverConfigProvider) {
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.serverConfigProvider = serverConfigProvider;
    }
    
    @Override
    public final void injectMembers(Object obj) {
        // The argument must be an InviteFriendsActivity; any other type fails this cast before any
        // field is set.
        InviteFriendsActivity activity = (InviteFriendsActivity) obj;
        // Each get call runs at injection time, so whether instances are shared depends on each
        // provider's scope.
        activity.mPurchaseRepository = this.purchaseRepositoryProvider.get();
        activity.mAccountRepository = this.accountRepositoryProvider.get();
        activity.mServerConfig = this.serverConfigProvider.get();
    }
    
    public static void setPurchaseRepository(InviteFriendsActivity invite, WallpaperRockRepository wallpaperRockRepository) {
        invite.mPurchaseRepository = wallpaperRockRepository;
    }

    public static void setAccountRepository(InviteFriendsActivity invite, SocialAuthService socialAuthService) {
        invite.mAccountRepository = socialAuthService;
    }

    public static void setServerConfig(InviteFriendsActivity invite, ServerConfigStore serverConfigStore) {
        invite.mServerConfig = serverConfigStore;
    }
}
