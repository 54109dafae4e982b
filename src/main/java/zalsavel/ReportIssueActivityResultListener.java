/*
 * Captures the bridge, activity and promise so an activity result can be routed to the bridge's
 * static onIssueActivityResult.
 */
package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class ReportIssueActivityResultListener implements PreferenceManager.OnActivityResultListener {
    private final NativeReportIssueSupportBridge bridge;
    private final BaseActivity activity;
    private final Promise promise;

    public ReportIssueActivityResultListener(NativeReportIssueSupportBridge bridge, BaseActivity activity,
                                             Promise promise) {
        this.bridge = bridge;
        this.activity = activity;
        this.promise = promise;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The bridge's boolean becomes this listener's return value, which under the
        // OnActivityResultListener contract says whether the result was handled.
        return NativeReportIssueSupportBridge.onIssueActivityResult(this.bridge, this.activity, this.promise, requestCode, resultCode, intent);
    }
}
