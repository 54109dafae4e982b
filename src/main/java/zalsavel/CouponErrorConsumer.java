/*
 * Receives loadCoupon failures and posts a CouponEvent that has no coupon and carries the error.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CouponErrorConsumer<T> implements Consumer {
    public static final CouponErrorConsumer INSTANCE = new CouponErrorConsumer();

    CouponErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        EventBus.bus().post(new PromotionCoupon.CouponEvent(null, (Throwable) obj));
    }
}
