/*
 * Retrofit interface for subscription endpoints: enrolment, billing and payment data, plan lookup,
 * coupons and user migration, split into prepare and execute calls. getPlan puts the plan name in
 * the path; the rest send a map body or none, and every response decodes as PaymentResult.
 */
package com.zalsavel.mangarock.android.service.subscription;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.GET;
import zalsavel.PaymentResult;
import retrofit2.http.Path;
import retrofit2.http.PUT;

public interface SubscriptionAPIs {
    @PUT(value = "subscription/enroll")
    Call<PaymentResult> enroll(@Body HashMap<String, String> value);

    @GET("subscription/my_billing")
    Call<PaymentResult> getMyBilling();

    @PUT(value = "subscription/my_payment")
    Call<PaymentResult> putMyPayment(@Body HashMap<String, Object> value);

    @PUT(value = "subscription/prepareMigrateUser")
    Call<PaymentResult> prepareMigrateUser(@Body HashMap<String, String> value);

    @GET("subscription/plan/{plan}")
    Call<PaymentResult> getPlan(@Path("plan") String plan);

    @PUT(value = "subscription/executeMigrateUser")
    Call<PaymentResult> executeMigrateUser();

    /**
     * Although it returns coupon data, this call and getMyPlan are PUT requests carrying a string
     * map body.
     */
    @PUT(value = "subscription/coupon")
    Call<PaymentResult> getCoupon(@Body Map<String, String> value);

    @PUT(value = "subscription/my_plan")
    Call<PaymentResult> getMyPlan(@Body Map<String, String> value);

    @GET("subscription/premiumCoupon")
    Call<PaymentResult> premiumCoupon();
}
