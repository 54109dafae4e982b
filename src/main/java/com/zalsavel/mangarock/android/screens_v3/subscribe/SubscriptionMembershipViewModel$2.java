/*
 * Turns each Boolean from an Rx stream into a payment submission. It logs whether the account is a
 * guest, then calls the subscription service's submitPayment with that guest flag, the view
 * model's purchaseEmail and the current coupon token. The Boolean is only checked for null; its
 * value does not change the call.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe;

import zalsavel.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.Logger;
import zalsavel.PromotionCoupon;
import zalsavel.SocialAuthService;
import zalsavel.SubscriptionService;
import io.reactivex.functions.Function;


final class SubscriptionMembershipViewModel$2<T, R> implements Function {
    final SubscriptionMembershipViewModel viewModel;

    SubscriptionMembershipViewModel$2(SubscriptionMembershipViewModel model) {
        this.viewModel = model;
    }

    @Override
    public final Object apply(Object value) {
        Boolean charged = (Boolean) value;
        Intrinsics.checkParameterIsNotNull(charged, "it");
        Logger logger = AppLogger.logger;
        StringBuilder stringBuilder = new StringBuilder("SubscriptionMembershipViewModel --- ");
        SocialAuthService socialAuthService = this.viewModel.mAccountRepository;
        if (socialAuthService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAccountRepository");
        }
        // Logs the guest flag after a fixed prefix; the empty array means no format arguments.
        logger.log(stringBuilder.append(socialAuthService.isGuest()).toString(), new Object[0]);
        // Reads the view model's final repository through the static accessor.
        SubscriptionService repository = SubscriptionMembershipViewModel.getRepository(this.viewModel);
        SocialAuthService accountService = this.viewModel.mAccountRepository;
        if (accountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAccountRepository");
        }
        boolean isGuest = accountService.isGuest();
        // purchaseEmail must be assigned before this function runs; if it is null, an
        // uninitialized-property exception is thrown and no payment is sent.
        String email = this.viewModel.purchaseEmail;
        if (email == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseEmail");
        }
        PromotionCoupon promotionCoupon = PromotionCoupon.INSTANCE;
        // The result of submitPayment is returned as the mapped value, so downstream operators
        // receive whatever it produces.
        return repository.submitPayment(isGuest, email, PromotionCoupon.getCouponToken());
    }
}
