/*
 * Purchase listener that acts only while the manager's activity is still alive and not finishing.
 * On success it enables notifications in account settings, records an analytics event and shows a
 * success dialog. On a result it shows a failure message when unsuccessful and records an event.
 */
package com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.AccountServicesProvider;
import zalsavel.AccountSettings;
import zalsavel.CancelClickListener;
import zalsavel.DialogHelper;


public final class IabManager$5 implements IabManager.PurchaseListener {
  final IabManager manager;
  public IabManager$5(IabManager manager) {
    this.manager = manager;
  }
  @Override
  public final void onPurchaseSuccess() {
    // The activity is held weakly and may be gone; a null or finishing activity makes the callback
    // do nothing, so no UI is touched on a closed screen.
    BaseActivity activity = manager.activityRef != null ? manager.activityRef.get() : null;
    if (activity != null && !activity.isFinishing()) {
      ((AccountSettings) AccountServicesProvider.getAccountSettings()).setNotificationsEnabled(true);
      manager.mAnalyticsClient.trackEvent("User Actions", "Upgrade App", "onPurchaseSuccess", 1);
      DialogHelper.showPurchaseSuccessDialog(activity, 0, R.string.purchase_successful_message, false, new CancelClickListener(activity));
    }
  }
  @Override
  public final void onPurchaseResult(boolean success) {
    BaseActivity activity = manager.activityRef != null ? manager.activityRef.get() : null;
    if (activity != null && !activity.isFinishing()) {
      if (!success) {
        activity.showMessage(R.string.purchase_unsuccessful_message);
      }
      manager.mAnalyticsClient.trackEvent("User Actions", "Upgrade App", "onPurchaseFailed", 1);
    }
  }
}
