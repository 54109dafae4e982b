package com.zalsavel.mangarock.android.service.subscription;

import java.util.HashMap;
import java.util.Map;

import zalsavel.Body;
import zalsavel.Call;
import zalsavel.GET;
import zalsavel.PaymentResult;
import zalsavel.Path;
import zalsavel.cqh;

/**
 * Subscription endpoints. Bodies are plain maps, so their keys are not checked at compile time.
 */
public interface SubscriptionAPIs {
    @cqh(ˊ = "subscription/enroll")
    Call<PaymentResult> enroll(@Body HashMap<String, String> value);

    @GET("subscription/my_billing")
    Call<PaymentResult> getMyBilling();

    @cqh(ˊ = "subscription/my_payment")
    Call<PaymentResult> putMyPayment(@Body HashMap<String, Object> value);

    @cqh(ˊ = "subscription/prepareMigrateUser")
    Call<PaymentResult> prepareMigrateUser(@Body HashMap<String, String> value);

    /**
     * The plan name becomes a path segment.
     */
    @GET("subscription/plan/{plan}")
    Call<PaymentResult> getPlan(@Path("plan") String plan);

    /**
     * Sends no body. The server request relies on the path alone.
     */
    @cqh(ˊ = "subscription/executeMigrateUser")
    Call<PaymentResult> executeMigrateUser();

    @cqh(ˊ = "subscription/coupon")
    Call<PaymentResult> getCoupon(@Body Map<String, String> value);

    @cqh(ˊ = "subscription/my_plan")
    Call<PaymentResult> getMyPlan(@Body Map<String, String> value);

    @GET("subscription/premiumCoupon")
    Call<PaymentResult> premiumCoupon();
}
