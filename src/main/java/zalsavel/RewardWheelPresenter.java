package zalsavel;

import android.app.Activity;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.views.wheel.AnimationReceiveRockView;

import java.lang.ref.WeakReference;

/**
 * Holds the activity through a WeakReference, so a pending reward animation does not keep a
 * finished activity reachable.
 */
public final class RewardWheelPresenter {
    WeakReference<BaseActivity> activityRef;
    private ViewGroup container;
    private AnimationReceiveRockView rockView;

    public RewardWheelPresenter(BaseActivity baseActivity, ViewGroup viewGroup) {
        this.activityRef = new WeakReference<>(baseActivity);
        this.container = viewGroup;
    }

    /**
     * A non-positive amount, or a missing or finishing activity, shows nothing. In that case the
     * completion runnable is never called.
     */
    public final void showReward(int i, String str, AdViewItem adViewItem, Runnable runnable) {
        if (i > 0) {
            String valueOf = String.valueOf(i);
            Activity baseActivity = this.activityRef != null ? (BaseActivity) this.activityRef.get() : null;
            if (baseActivity != null && !baseActivity.isFinishing()) {
                // 7 is SCREEN_ORIENTATION_SENSOR_PORTRAIT. OrientationRestoreRunnable puts the
                // saved orientation back when the animation ends.
                baseActivity.setRequestedOrientation(7);
                // The reward view is created once, added full size (-1 is MATCH_PARENT) and hidden
                // (8 is GONE), then reused on later rewards.
                if (this.rockView == null) {
                    this.rockView = new AnimationReceiveRockView(baseActivity);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    this.rockView.setLayoutParams(layoutParams);
                    this.rockView.setVisibility(8);
                    this.container.addView(this.rockView);
                }
                this.rockView.setIcon(R.drawable.v3_ic_rock_wheel_reward);
                this.rockView.setPrimaryText(valueOf);
                this.rockView.setSecondaryText(str);
                this.rockView.setVisibility(0);
                this.rockView.setAd(adViewItem);
                this.rockView.setOnComplete(new OrientationRestoreRunnable(this, runnable));
            }
        }
    }
}
