/*
 * Dagger members injector that fills the mAccountRepository field of a
 * PostPurchaseBottomSheetViewModel, either from its provider in injectMembers or from a
 * caller-supplied value in the static helper.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.PostPurchaseBottomSheetViewModel;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PostPurchaseViewModelMembersInjector
implements MembersInjector {

    private Provider<SocialAuthService> accountRepositoryProvider;

    /**
     * The cast assumes the instance is a PostPurchaseBottomSheetViewModel; any other object throws
     * ClassCastException.
     */
    @Override
    public final void injectMembers(Object instance) {
        ((PostPurchaseBottomSheetViewModel) instance).mAccountRepository = this.accountRepositoryProvider.get();
    }

    public static void injectMAccountRepository(PostPurchaseBottomSheetViewModel instance, SocialAuthService accountRepository) {
        instance.mAccountRepository = accountRepository;
    }

}
