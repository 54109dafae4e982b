package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import android.arch.lifecycle.ViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;
import zalsavel.Injector;
import zalsavel.SocialAuthService;
import zalsavel.SubscriptionPurchaseHelper;
import zalsavel.SubscriptionRepository;
import zalsavel.SubscriptionStatus;

/**
 * The account side of the post-purchase sheet: who is signed in, whether that account can take
 * the purchase, and applying the purchase (made before signing in, kept as the cached anonymous
 * id token) to it.
 */
public final class PostPurchaseBottomSheetViewModel extends ViewModel {
    @Inject
    public SocialAuthService mAccountRepository;

    public PostPurchaseBottomSheetViewModel() {
        Injector.instance.inject(this);
    }

    /**
     * An account that is a member already cannot take another purchase.
     */
    public static boolean canApply() {
        SubscriptionStatus status = Injector.instance.repositoryManager().accountRepository.getSettings();
        return status != SubscriptionStatus.NORMAL && status != SubscriptionStatus.EXPIRED_SOON;
    }

    /**
     * The signed-in account's id, "" when none.
     */
    public String getAccountId() {
        String id = mAccountRepository.getUserId();
        return id == null ? "" : id;
    }

    public String getAvatarUrl() {
        return mAccountRepository.getAvatarUrl();
    }

    /**
     * The signed-in account's name, "" when it has none.
     */
    public String getDisplayName() {
        String name = mAccountRepository.getUsername();
        return name == null ? "" : name;
    }

    /**
     * The end of the membership period, as the last status pull stored it ("Jan 31, 2020").
     */
    public String getValidUntil() {
        SubscriptionRepository repository = Injector.instance.repositoryManager().subscriptionRepository;
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(repository.getExpiryDate());
    }

    public Observable<Boolean> logoutAccount() {
        return mAccountRepository.logOutAsync().toObservable();
    }

    /**
     * Moves the purchase made under the cached anonymous id token to the signed-in account; true
     * when the server took it.
     */
    public Observable<Boolean> applyPurchase() {
        String idToken = SubscriptionPurchaseHelper.getSubscriptionConfig().getString("subscription-cached-anonymous-id-token");
        return Injector.instance.repositoryManager().subscriptionRepository.migratePurchase(idToken);
    }
}
