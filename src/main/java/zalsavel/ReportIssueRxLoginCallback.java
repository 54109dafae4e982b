/*
 * Holds the pending report (subject, attachment paths, description and extra text) and the account
 * service until the account screen returns. It then forwards them, with the request code, result
 * code and result intent, to ReportIssueNavigator.onLoginResultRx.
 */
package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

/**
 * The account screen's result for a report that waited for login (BaseRxActivity): hands it, with
 * the report, to ReportIssueNavigator.onLoginResultRx, which opens the report again.
 */
final class ReportIssueRxLoginCallback implements PreferenceManager.OnActivityResultListener {
    private final SocialAuthService account;
    private final BaseRxActivity activity;
    private final String subject;
    private final String[] attachmentPaths;
    private final String description;
    private final String extra;

    public ReportIssueRxLoginCallback(SocialAuthService account, BaseRxActivity activity, String subject, String[] attachmentPaths, String description, String extra) {
        this.account = account;
        this.activity = activity;
        this.subject = subject;
        this.attachmentPaths = attachmentPaths;
        this.description = description;
        this.extra = extra;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The return value comes from onLoginResultRx, so whether the result counts as handled is
        // decided there; this class only carries the captured report.
        return ReportIssueNavigator.onLoginResultRx(account, activity, subject, attachmentPaths, description, extra, requestCode, resultCode, data);
    }
}
