/*
 * Handles each coupon that PromotionCoupon.loadCoupon receives. It always stores the new coupon as
 * the current one. It posts a CouponEvent on the event bus only when the Stripe coupon's updatedAt
 * text differs between the old and the new coupon.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.StripeCoupon;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class CouponChangeListener<T> implements Consumer {
    public static final CouponChangeListener INSTANCE = new CouponChangeListener();

    CouponChangeListener() {
    }

    @Override
    public final void accept(Object obj) {
        Coupon coupon = (Coupon) obj;
        Coupon coupon2 = PromotionCoupon.getCoupon(PromotionCoupon.INSTANCE);
        StripeCoupon stripeCoupon;
        String updatedAt;
        if (coupon2 != null && (stripeCoupon = coupon2.getStripeCoupon()) != null) {
            updatedAt = stripeCoupon.getUpdatedAt();
        } else {
            updatedAt = null;
        }
        StripeCoupon stripeCoupon2;
        String newUpdatedAt;
        if (coupon != null && (stripeCoupon2 = coupon.getStripeCoupon()) != null) {
            newUpdatedAt = stripeCoupon2.getUpdatedAt();
        } else {
            newUpdatedAt = null;
        }
        // This must be worked out before setCoupon, which overwrites the old value. Both sides
        // null counts as unchanged. So a switch from no coupon to a coupon without a Stripe coupon
        // is stored silently, with no event.
        boolean changed = !Intrinsics.areEqual(updatedAt, newUpdatedAt);
        PromotionCoupon.setCoupon(PromotionCoupon.INSTANCE, coupon);
        if (changed) {
            EventBus.bus().post(new PromotionCoupon.CouponEvent(PromotionCoupon.getCoupon(PromotionCoupon.INSTANCE), null));
        }
    }
}
