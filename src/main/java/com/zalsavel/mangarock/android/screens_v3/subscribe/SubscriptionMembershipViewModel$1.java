/*
 * Maps a Boolean stream and passes each value through unchanged. As a side effect, each call
 * copies the account service's user id into the view model's accountObjectId.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.SocialAuthService;
import io.reactivex.functions.Function;


final class SubscriptionMembershipViewModel$1<T, R> implements Function<T, R> {
    final SubscriptionMembershipViewModel viewModel;

    SubscriptionMembershipViewModel$1(SubscriptionMembershipViewModel model) {
        this.viewModel = model;
    }

    @Override
    public final Object apply(Object value) {
        Boolean result = (Boolean) value;
        Intrinsics.checkParameterIsNotNull(result, "it");
        SubscriptionMembershipViewModel subscriptionMembershipViewModel = this.viewModel;
        SocialAuthService socialAuthService = this.viewModel.mAccountRepository;
        // mAccountRepository is filled by injection; if it is still null, an
        // uninitialized-property exception is thrown before the user id is read.
        if (socialAuthService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAccountRepository");
        }
        String objectId = socialAuthService.getUserId();
        Intrinsics.checkExpressionValueIsNotNull(objectId, "mAccountRepository.objectId");
        Intrinsics.checkParameterIsNotNull(objectId, "<set-?>");
        subscriptionMembershipViewModel.accountObjectId = objectId;
        // Returning the same Boolean keeps the stream's value for later operators; only the stored
        // id changes.
        return result;
    }
}
