/*
 * Contract for the subscription service: look up a coupon, the saved card and a plan's detail,
 * fetch a result by uuid, by a parameter map or by default, delete a result, and fetch a status;
 * each method may throw.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;
import com.stripe.android.model.Card;

import java.util.HashMap;

public interface SubscriptionApi {

    Coupon getCoupon(String couponCode) throws Exception;

    Card getCard() throws Exception;

    SubscriptionDetail getSubscriptionDetail(String planId) throws Exception;

    MetaResponse fetchResult(String uuid) throws Exception;

    MetaResponse fetchResultWith(HashMap<String, String> request) throws Exception;

    MetaResponse fetchDefaultResult() throws Exception;

    void deleteResult(String uuid) throws Exception;

    MetaResponse fetchStatus(String id) throws Exception;

}
