package zalsavel;

import android.app.Activity;
import android.content.Context;

import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;

/**
 * Offers the membership again to a user whose membership ended or whose payment failed: the
 * running promotion (its sync-focused offer) while one is running, otherwise the landing page.
 */
public final class PromotionDialogs {
    private PromotionDialogs() {
    }

    public static void show(Context context, String location) {
        if (context instanceof Activity && PromotionCoupon.getRemainingMillis() > 0) {
            SubscribePromotionActivity.launch((Activity) context, location, false,
                    PromotionCoupon.PromptType.DETAIL_SYNC, 100.0f, 100, 0);
        } else {
            SubscriptionRouter.openSubscription(context, location);
        }
    }
}
