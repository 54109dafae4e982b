package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * The account screen's result for a report that waited for login (BaseActivity): hands it, with
 * the report, to ReportIssueNavigator.onLoginResult, which opens the report again.
 */
final class ReportIssueLoginCallback implements PreferenceManager.OnActivityResultListener {
    private final SocialAuthService account;
    private final BaseActivity activity;
    private final String subject;
    private final String[] attachmentPaths;
    private final String description;
    private final String extra;

    public ReportIssueLoginCallback(SocialAuthService account, BaseActivity activity, String subject, String[] attachmentPaths, String description, String extra) {
        this.account = account;
        this.activity = activity;
        this.subject = subject;
        this.attachmentPaths = attachmentPaths;
        this.description = description;
        this.extra = extra;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return ReportIssueNavigator.onLoginResult(account, activity, subject, attachmentPaths, description, extra, requestCode, resultCode, data);
    }
}
