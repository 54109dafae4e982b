/*
 * Dialog button listener for a BaseActivity that keeps the report arguments from a launch that
 * could not open the report screen directly. When clicked, it asks the navigator to open the
 * account screen.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class ReportIssueClickListener implements DialogInterface.OnClickListener {

    private final BaseActivity activity;
    private final SocialAuthService account;
    private final String subject;
    private final String[] attachmentPaths;
    private final String description;
    private final String extra;

    public ReportIssueClickListener(BaseActivity activity, SocialAuthService socialAuthService, String subject, String[] strArr, String description, String extra) {
        this.activity = activity;
        this.account = socialAuthService;
        this.subject = subject;
        this.attachmentPaths = strArr;
        this.description = description;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
       // The stored fields are passed unchanged, so the report can be launched again with the same
       // subject, attachments, description and extra after the account screen returns.
       ReportIssueNavigator.requestLogin(activity, account, subject, attachmentPaths, description, extra, dialogInterface, i);
    }
}
