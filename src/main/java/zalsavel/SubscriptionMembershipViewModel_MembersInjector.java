/*
 * Dagger members injector that fills SubscriptionMembershipViewModel.mAccountRepository with a
 * SocialAuthService. injectMembers calls the provider's get on every call and writes the result
 * through the static injectMAccountRepository, which can also be called directly with any value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SubscriptionMembershipViewModel_MembersInjector
    implements MembersInjector {

  public SubscriptionMembershipViewModel_MembersInjector(Provider<SocialAuthService> mAccountRepositoryProvider) {
    this.mAccountRepositoryProvider = mAccountRepositoryProvider;
  }

  @Override public final void injectMembers(Object instance) {
    injectMAccountRepository((SubscriptionMembershipViewModel) instance, mAccountRepositoryProvider.get());
  }

  private Provider<SocialAuthService> mAccountRepositoryProvider;

  public static void injectMAccountRepository(
      SubscriptionMembershipViewModel instance,
      SocialAuthService mAccountRepository) {
    instance.mAccountRepository = mAccountRepository;
  }
}
