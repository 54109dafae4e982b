/*
 * Holds the state for the membership purchase flow. It keeps the subscription repository from the
 * app repository manager, an injected account service, a purchaseEmail set by callers, and an
 * accountObjectId. The mapping functions $1 and $2 read and write these package-visible fields.
 * The static fetch methods ask the repository manager again on each call instead of using the
 * instance field.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.stripe.android.model.Card;

import javax.inject.Inject;

import zalsavel.BaseViewModel;
import zalsavel.Injector;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.RxStream;
import zalsavel.SocialAuthService;
import zalsavel.SubscriptionService;


public final class SubscriptionMembershipViewModel extends BaseViewModel {
    /**
     * Starts empty and is overwritten with the account's user id each time $1 runs.
     */
    String accountObjectId;
    final SubscriptionService repository;
    /**
     * Callers must set this before a payment is submitted, or $2 throws.
     */
    public String purchaseEmail;

    @Inject
    public SocialAuthService mAccountRepository;

    public SubscriptionMembershipViewModel() {
        this.accountObjectId = "";
        // The repository is read before injection; mAccountRepository stays null until inject
        // returns.
        AppRepositoryManager repositoryManager = Injector.INSTANCE.appComponent.repositoryManager();
        Intrinsics.checkExpressionValueIsNotNull(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        this.repository = repositoryManager.subscriptionRepository;
        // Fills the @Inject field mAccountRepository for this instance.
        Injector.INSTANCE.appComponent.inject(this);
    }

    /**
     * Static accessor for the final repository field, used by $2.
     */
    public static final SubscriptionService getRepository(SubscriptionMembershipViewModel model) {
        return model.repository;
    }

    /**
     * Needs no instance: it gets the repository manager afresh and returns its billing-card
     * stream.
     */
    public static RxStream<Card> fetchBillingCard() {
        AppRepositoryManager repositoryManager = Injector.INSTANCE.appComponent.repositoryManager();
        Intrinsics.checkExpressionValueIsNotNull(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        RxStream<Card> onPullMyBilling = repositoryManager.subscriptionRepository.onPullMyBilling();
        Intrinsics.checkExpressionValueIsNotNull(onPullMyBilling, "Injector.getAppComponent…ository.onPullMyBilling()");
        return onPullMyBilling;
    }

    public static RxStream<Coupon> fetchPlayPrice() {
        AppRepositoryManager repositoryManager = Injector.INSTANCE.appComponent.repositoryManager();
        Intrinsics.checkExpressionValueIsNotNull(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        // The market name passed to the price request is the fixed string "google-play".
        RxStream<Coupon> fetchNewPriceFromServer = repositoryManager.subscriptionRepository.fetchNewPrice("google-play");
        Intrinsics.checkExpressionValueIsNotNull(fetchNewPriceFromServer, "Injector.getAppComponent…Price(BuildConfig.MARKET)");
        return fetchNewPriceFromServer;
    }
}
