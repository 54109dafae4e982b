/*
 * Binds one issue report's type, title, body, contact email, app version and device info, plus the
 * promise, so that a dialog button click can be handed to the bridge's static onIssueDialogClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;

public final class ReportIssueDialogClickListener implements DialogInterface.OnClickListener {
    private final NativeReportIssueSupportBridge bridge;
    private final String issueType;
    private final String issueTitle;
    private final String issueBody;
    private final String contactEmail;
    private final String appVersion;
    private final String deviceInfo;
    private final Promise promise;

    public ReportIssueDialogClickListener(NativeReportIssueSupportBridge bridge, String issueType, String issueTitle, String issueBody, String contactEmail, String appVersion, String deviceInfo, Promise promise) {
        this.bridge = bridge;
        this.issueType = issueType;
        this.issueTitle = issueTitle;
        this.issueBody = issueBody;
        this.contactEmail = contactEmail;
        this.appVersion = appVersion;
        this.deviceInfo = deviceInfo;
        this.promise = promise;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the clicked button index pass through unchanged. Deciding which button
        // was pressed and settling the promise are left to the bridge.
        NativeReportIssueSupportBridge.onIssueDialogClick(this.bridge, this.issueType, this.issueTitle, this.issueBody, this.contactEmail, this.appVersion, this.deviceInfo, this.promise, dialogInterface, i);
    }
}
