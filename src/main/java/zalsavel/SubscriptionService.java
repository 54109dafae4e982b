/*
 * Declares subscription and payment calls: direct getters for the subscription id, expiry date and
 * a product name, and Flowable operations for coupons, subscription detail, the default Stripe
 * Card and payment submission.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import com.stripe.android.model.Card;

import java.util.Date;
import io.reactivex.Flowable;

public interface SubscriptionService {
    String getSubscriptionId();

    /**
     * applyCoupon and redeemCoupon share the same signature, so only the name tells callers which
     * one they invoke.
     */
    Flowable<Boolean> applyCoupon(String couponCode);

    /**
     * The returned java.util.Date is mutable.
     */
    Date getExpiryDate();

    Flowable<SubscriptionDetail> fetchSubscriptionDetail(String subId);

    String getProductName(int productId);

    Flowable<Boolean> isSubscribed();

    Flowable<Coupon> fetchCoupon(String code);

    Flowable<Card> fetchDefaultCard();

    Flowable<Boolean> redeemCoupon(String couponCode);

    Flowable<MetaResponse> submitPayment(boolean savedCard, String token, String subscriptionType);
}
