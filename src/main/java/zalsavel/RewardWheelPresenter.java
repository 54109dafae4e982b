/*
 * Shows a reward animation view over a container for a given amount, text and ad. It holds the
 * activity weakly and locks it to sensor portrait while the animation runs.
 * OrientationRestoreRunnable, set as the completion callback, restores the activity's saved
 * orientation and then runs the caller's callback.
 */
package zalsavel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.views.wheel.AnimationReceiveRockView;

import java.lang.ref.WeakReference;

public final class RewardWheelPresenter {
    WeakReference<BaseActivity> activityRef;
    private ViewGroup container;
    private AnimationReceiveRockView rockView;

    public RewardWheelPresenter(BaseActivity baseActivity, ViewGroup viewGroup) {
        this.activityRef = new WeakReference<>(baseActivity);
        this.container = viewGroup;
    }

    /**
     * Does nothing when the amount is 0 or less or the activity is gone or finishing; in those
     * cases the callback never runs. The amount is shown as its decimal text, e.g. 25 becomes
     * "25".
     */
    public final void showReward(int i, String str, AdViewItem adViewItem, Runnable runnable) {
        if (i > 0) {
            String valueOf = String.valueOf(i);
            Activity baseActivity = this.activityRef != null ? (BaseActivity) this.activityRef.get() : null;
            if (baseActivity != null && !baseActivity.isFinishing()) {
                // OrientationRestoreRunnable puts the saved orientation back when the animation
                // ends.
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                // The reward view is created once, added full size and hidden, then reused on
                // later rewards.
                if (this.rockView == null) {
                    this.rockView = new AnimationReceiveRockView(baseActivity);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    this.rockView.setLayoutParams(layoutParams);
                    this.rockView.setVisibility(View.GONE);
                    this.container.addView(this.rockView);
                }
                // Every field is set again on each call, because the same view is reused across
                // rewards and would otherwise keep the previous reward's icon, texts, ad and
                // callback.
                this.rockView.setIcon(R.drawable.v3_ic_rock_wheel_reward);
                this.rockView.setPrimaryText(valueOf);
                this.rockView.setSecondaryText(str);
                this.rockView.setVisibility(View.VISIBLE);
                this.rockView.setAd(adViewItem);
                this.rockView.setOnComplete(new OrientationRestoreRunnable(this, runnable));
            }
        }
    }
}
