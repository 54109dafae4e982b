/*
 * An Rx Consumer that passes each emitted Boolean, together with the captured bridge, activity,
 * promise and six issue report strings, to the bridge's static onIssueSent.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

public final class ReportIssueSendCallback implements Consumer {
    private final NativeReportIssueSupportBridge bridge;
    private final BaseActivity activity;
    /**
     * Unlike the error callbacks, the promise here comes right after the activity, both in the
     * constructor and in the forwarded call.
     */
    private final Promise promise;
    private final String issueType;
    private final String issueTitle;
    private final String issueBody;
    private final String contactEmail;
    private final String appVersion;
    private final String deviceInfo;

    public ReportIssueSendCallback(NativeReportIssueSupportBridge bridge, BaseActivity activity, Promise promise,
                                   String issueType, String issueTitle, String issueBody, String contactEmail,
                                   String appVersion, String deviceInfo) {
        this.bridge = bridge;
        this.activity = activity;
        this.promise = promise;
        this.issueType = issueType;
        this.issueTitle = issueTitle;
        this.issueBody = issueBody;
        this.contactEmail = contactEmail;
        this.appVersion = appVersion;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void accept(Object obj) {
        // The item is cast to Boolean, so this consumer belongs on a Boolean stream; any other
        // type throws ClassCastException.
        NativeReportIssueSupportBridge.onIssueSent(this.bridge, this.activity, this.promise, this.issueType, this.issueTitle, this.issueBody, this.contactEmail, this.appVersion, this.deviceInfo, (Boolean) obj);
    }
}
