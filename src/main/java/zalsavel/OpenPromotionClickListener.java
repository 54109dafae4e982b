/*
 * Shared stateless click handler that opens the subscription promotion screen from the activity
 * hosting the clicked view.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;
import kotlin.jvm.internal.Intrinsics;

final class OpenPromotionClickListener implements View.OnClickListener {
  public static final OpenPromotionClickListener instance = new OpenPromotionClickListener();

  @Override
  public final void onClick(View it) {
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    Activity activity = DeviceUtils.findActivity(it.getContext());
    // If no activity can be found from the view's context, the click does nothing.
    if (activity != null)
        SubscribePromotionActivity.launcher.launch(activity, "favorites", false, PromotionCoupon.PromptType.DETAIL_SYNC, 100.0F,
            100, 0);
  }
}
