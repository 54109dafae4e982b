package zalsavel;

import com.google.gson.Gson;
import com.stripe.android.model.Card;
import com.zalsavel.mangarock.android.service.subscription.SubscriptionAPIs;
import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.StripeCoupon;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import retrofit2.Call;

/**
 * The membership through the app's subscription API ("subscription/..." on the API server): the
 * user's plan and its state, the running coupon, the plan's price, the saved card and the payment.
 * Each answer comes in the server's envelope; a code other than 0 is an error with the server's
 * message. The price of the last plan fetched is kept for the screens that show it.
 */
public final class SubscriptionRepository implements SubscriptionService {
    /** The plan the app sells. */
    static final String PLAN = "monthly";

    private final Gson gson = new Gson();
    private final ApiEndpointsV5 endpoints;
    private volatile SubscriptionAPIs api;
    private volatile String price;
    private volatile Coupon coupon;

    public SubscriptionRepository(ApiEndpointsV5 endpoints) {
        this.endpoints = endpoints;
    }

    private SubscriptionAPIs api() {
        if (api == null) {
            api = ApiClientHolder.getApiClient().create(SubscriptionAPIs.class);
        }
        return api;
    }

    /**
     * The data of a call's answer read into the given model; the server's message when its code is
     * not 0.
     */
    private <T> T result(Call<PaymentResult> call, Class<T> type) throws IOException {
        retrofit2.Response<PaymentResult> response = call.execute();
        PaymentResult body = response.body();
        if (body == null && response.errorBody() != null) {
            // a refusal comes with an error status and the same envelope
            body = gson.fromJson(response.errorBody().charStream(), PaymentResult.class);
        }
        if (body == null) {
            throw new IOException("Subscription server answered " + response.code());
        }
        if (body.code != 0) {
            throw new IOException(String.valueOf(body.data));
        }
        return gson.fromJson(gson.toJsonTree(body.data), type);
    }

    private static Map<String, String> market(String market) {
        Map<String, String> body = new HashMap<>();
        body.put("market", market);
        return body;
    }

    private static <T> Flowable<T> flowable(Observable<T> observable) {
        return observable.toFlowable(BackpressureStrategy.LATEST);
    }

    // --- the plan of the signed-in user ---

    /**
     * The user's plan in the given market: when it started and ends, whether it is cancelled at
     * the end of its period, and whether the last payment failed.
     */
    public Observable<SubscriptionDetail> fetchDetail(final String market) {
        return Observable.fromCallable(new Callable<SubscriptionDetail>() {
            @Override
            public SubscriptionDetail call() throws Exception {
                return result(api().getMyPlan(market(market)), SubscriptionDetail.class);
            }
        });
    }

    @Override
    public Flowable<SubscriptionDetail> fetchSubscriptionDetail(String subId) {
        return flowable(fetchDetail(subId));
    }

    /**
     * The end of the current period, as the last status pull stored it.
     */
    @Override
    public Date getExpiryDate() {
        return new Date(endpoints.getLong("subscription-expire-at"));
    }

    @Override
    public Flowable<Boolean> isSubscribed() {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SubscriptionStatus status = SubscriptionStatus.fromValue(endpoints.getInt("subscription-status"));
                return status == SubscriptionStatus.NORMAL || status == SubscriptionStatus.EXPIRED_SOON;
            }
        });
    }

    // --- the coupon and the price ---

    /**
     * The coupon running in the given market.
     */
    public Observable<Coupon> observeCoupon(final String market) {
        return Observable.fromCallable(new Callable<Coupon>() {
            @Override
            public Coupon call() throws Exception {
                Coupon current = result(api().getCoupon(market(market)), Coupon.class);
                coupon = current;
                return current;
            }
        });
    }

    /**
     * The plan's price, then the coupon running in the given market.
     */
    public RxStream<Coupon> fetchNewPrice(final String market) {
        return RxStream.from(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Map<?, ?> plan = result(api().getPlan(PLAN), Map.class);
                price = String.valueOf(plan.get("price"));
                return price;
            }
        }).flatMap(planPrice -> observeCoupon(market)));
    }

    /**
     * The price of the plan as last fetched ("" before the first fetch).
     */
    @Override
    public String getSubscriptionId() {
        return price == null ? "" : price;
    }

    /**
     * The plan's price with the given percentage off, in the price's currency ("$2.99" for 40 off
     * "$4.99").
     */
    @Override
    public String getProductName(int percentOff) {
        String full = getSubscriptionId();
        int start = 0;
        while (start < full.length() && !Character.isDigit(full.charAt(start))) {
            start++;
        }
        if (start == full.length()) {
            return full;
        }
        double amount = Double.parseDouble(full.substring(start).replace(",", ""));
        return full.substring(0, start) + String.format(Locale.US, "%.2f", amount * (100 - percentOff) / 100.0);
    }

    @Override
    public Flowable<Coupon> fetchCoupon(String code) {
        return flowable(observeCoupon(code));
    }

    /**
     * Whether the server took the coupon code for the user's plan.
     */
    @Override
    public Flowable<Boolean> applyCoupon(final String couponCode) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Map<String, String> body = new HashMap<>();
                body.put("coupon", couponCode);
                Coupon applied = result(api().getCoupon(body), Coupon.class);
                StripeCoupon stripeCoupon = applied == null ? null : applied.getStripeCoupon();
                return stripeCoupon != null;
            }
        });
    }

    @Override
    public Flowable<Boolean> redeemCoupon(String couponCode) {
        return applyCoupon(couponCode);
    }

    // --- moving a purchase to an account ---

    /**
     * Moves the membership bought under the given anonymous id token to the signed-in account:
     * true when the server took it.
     */
    public Observable<Boolean> migratePurchase(final String idToken) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                HashMap<String, String> body = new HashMap<>();
                body.put("token", idToken);
                result(api().prepareMigrateUser(body), Object.class);
                return Boolean.TRUE.equals(result(api().executeMigrateUser(), Boolean.class));
            }
        });
    }

    // --- the card and the payment ---

    /**
     * The card saved with the user's billing.
     */
    public RxStream<Card> onPullMyBilling() {
        return RxStream.from(Observable.fromCallable(new Callable<Card>() {
            @Override
            public Card call() throws Exception {
                return result(api().getMyBilling(), Card.class);
            }
        }));
    }

    @Override
    public Flowable<Card> fetchDefaultCard() {
        return flowable(onPullMyBilling());
    }

    /**
     * Enrols the user in the plan (whether a guest, the purchase email, the coupon token); the
     * server's answer, or its refusal as an error.
     */
    @Override
    public Flowable<MetaResponse> submitPayment(final boolean guest, final String email, final String couponToken) {
        return Flowable.fromCallable(new Callable<MetaResponse>() {
            @Override
            public MetaResponse call() throws Exception {
                HashMap<String, String> body = new HashMap<>();
                body.put("guest", String.valueOf(guest));
                body.put("email", email);
                body.put("coupon", couponToken);
                body.put("plan", PLAN);
                MetaResponse answer = new MetaResponse();
                answer.data = result(api().enroll(body), Object.class);
                return answer;
            }
        });
    }
}
