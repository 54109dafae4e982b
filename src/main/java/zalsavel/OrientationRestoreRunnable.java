/*
 * Completion callback for the reward animation: it puts the activity back to its saved
 * orientation, then runs the caller's callback. The activity is held weakly, so if it was
 * collected or is finishing, neither the orientation nor the callback is applied.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class OrientationRestoreRunnable implements Runnable {
    private final RewardWheelPresenter holder;
    private final Runnable onComplete;

    @Override
    public final void run() {
        RewardWheelPresenter rewardWheelPresenter = this.holder;
        Runnable runnable = this.onComplete;
        BaseActivity baseActivity;
        if (rewardWheelPresenter.activityRef != null) {
            baseActivity = rewardWheelPresenter.activityRef.get();
        } else {
            baseActivity = null;
        }
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.setRequestedOrientation(baseActivity.originalOrientation);
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public OrientationRestoreRunnable(RewardWheelPresenter holder, Runnable onComplete) {
        this.holder = holder;
        this.onComplete = onComplete;
    }
}
