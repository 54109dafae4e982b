/*
 * An Rx error Consumer that carries an issue report's context into the bridge's static
 * onIssueError. The constructor stores the bridge, activity, six report strings and the promise.
 * Each accept casts the failure to Throwable and forwards it together with all of them.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

public final class ReportIssueErrorCallback implements Consumer {
    private final NativeReportIssueSupportBridge bridge;
    private final BaseActivity activity;
    private final String issueType;
    private final String issueTitle;
    private final String issueBody;
    private final String contactEmail;
    private final String appVersion;
    private final String deviceInfo;
    private final Promise promise;

    public ReportIssueErrorCallback(NativeReportIssueSupportBridge bridge, BaseActivity activity, String issueType,
                                    String issueTitle, String issueBody, String contactEmail, String appVersion,
                                    String deviceInfo, Promise promise) {
        this.bridge = bridge;
        this.activity = activity;
        this.issueType = issueType;
        this.issueTitle = issueTitle;
        this.issueBody = issueBody;
        this.contactEmail = contactEmail;
        this.appVersion = appVersion;
        this.deviceInfo = deviceInfo;
        this.promise = promise;
    }

    @Override
    public final void accept(Object obj) {
        // The arguments keep the constructor's order, with the Throwable added last. Any item that
        // isn't a Throwable fails the cast, so this is meant only as an onError handler.
        NativeReportIssueSupportBridge.onIssueError(this.bridge, this.activity, this.issueType, this.issueTitle, this.issueBody, this.contactEmail, this.appVersion, this.deviceInfo, this.promise, (Throwable) obj);
    }
}
