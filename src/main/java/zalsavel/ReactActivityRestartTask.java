/*
 * Runnable that calls the account activity's static restart with the activity captured at
 * construction, so the restart can be posted or scheduled to run later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

public final class ReactActivityRestartTask implements Runnable {

    private final MRCloudReactNativeActivity activity;

    public ReactActivityRestartTask(MRCloudReactNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MRCloudReactNativeActivity.restart(this.activity);
    }
}
