/*
 * Entry point for opening the issue-report screen, with parallel variants for BaseActivity and
 * BaseRxActivity. A launch first checks the social auth service: if sharing is enabled and the
 * user is logged in, it starts ReportIssueActivity at once. Otherwise it shows a dialog whose
 * Continue button opens the account screen under request code 9, with a callback that holds the
 * report arguments. The onLoginResult methods take those arguments back and, when the code is 9
 * and sharing is enabled, run the launch again, which checks the login once more.
 */
package zalsavel;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.report_issue.ReportIssueActivity;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import android.support.v7.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueNavigator {
    public static String authorArtworkViewerKey = "author_artwork_viewer";
    public static String authorDetailsKey = "author_details";
    public static String authorListKey = "author_list";
    public static String characterArtworkViewerKey = "character_artwork_viewer";
    public static String characterDetailsKey = "character_details";
    public static String characterListKey = "character_list";
    public static String mangaArtworkViewerKey = "manga_artwork_viewer";
    public static String mangaInfoKey = "manga_info";
    public static String mangaViewerKey = "manga_viewer";

    /**
     * Convenience form that passes no extra value.
     */
    public static void startReportIssue(BaseActivity activity, String subject, String[] attachmentPaths, String description) {
        launchReportIssue(activity, subject, attachmentPaths, description, null);
    }

    public static void launchReportIssue(BaseActivity activity, String subject, String[] attachmentPaths, String description, String extra) {
        // The auth service is fetched through the global injector on every call, so the check
        // reflects the current login state.
        SocialAuthService st = Injector.instance.appComponent.userComponent().socialAuthService;
        // Both conditions must hold, so with sharing disabled even a logged-in user gets the
        // dialog.
        if (st.isSharingEnabled() && st.isLoggedIn()) {
            activity.startActivity(ReportIssueActivity.createIntent(activity, subject, attachmentPaths, description, extra));
            return;
        }
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
        builder.setTitle(R.string.report_issue_account_title);
        builder.setMessage(R.string.report_issue_account_message);
        // A null listener on Cancel only dismisses the dialog, so the report is dropped.
        builder.setNegativeButton(R.string.common_Cancel, null);
        ReportIssueClickListener reportIssueClickListener = new ReportIssueClickListener(activity, st, subject, attachmentPaths, description, extra);
        builder.setPositiveButton(R.string.common_Continue, reportIssueClickListener);
        builder.show();
    }

    public static void startReportIssueRx(BaseRxActivity activity, String subject, String[] attachmentPaths, String description) {
        launchReportIssueRx(activity, subject, attachmentPaths, description, null);
    }

    /**
     * Same flow as launchReportIssue but for BaseRxActivity, whose dialog button leads to
     * requestLoginRx.
     */
    static void launchReportIssueRx(BaseRxActivity activity, String subject, String[] attachmentPaths, String description, String extra) {
        SocialAuthService st = Injector.instance.appComponent.userComponent().socialAuthService;
        if (st.isSharingEnabled() && st.isLoggedIn()) {
            activity.startActivity(ReportIssueActivity.createIntent(activity, subject, attachmentPaths, description, extra));
            return;
        }
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
        builder.setTitle(R.string.report_issue_account_title);
        builder.setMessage(R.string.report_issue_account_message);
        builder.setNegativeButton(R.string.common_Cancel, null);
        ReportIssueRxClickListener reportIssueRxClickListener = new ReportIssueRxClickListener(activity, st, subject, attachmentPaths, description, extra);
        builder.setPositiveButton(R.string.common_Continue, reportIssueRxClickListener);
        builder.show();
    }

    // 9 is the request code used for the account screen
    static void requestLogin(BaseActivity activity, SocialAuthService st, String subject, String[] attachmentPaths, String description, String extra,
            DialogInterface dialogInterface, int which) {
        // Passes the callback and request code to BaseActivity's own startActivityWithCallback,
        // whereas requestLoginRx stores the callback and starts the activity itself.
        activity.startActivityWithCallback(new Intent(activity, MRCloudReactNativeActivity.class), 9,
                new ReportIssueLoginCallback(st, activity, subject, attachmentPaths, description, extra));
    }

    static void requestLoginRx(BaseRxActivity activity, SocialAuthService st, String subject, String[] attachmentPaths, String description, String extra,
            DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(activity, MRCloudReactNativeActivity.class);
        ReportIssueRxLoginCallback callback = new ReportIssueRxLoginCallback(st, activity, subject, attachmentPaths, description, extra);
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // The callback table on the activity is created the first time it is needed.
        if (activity.resultCallbacks == null) {
            activity.resultCallbacks = new SparseArray<>();
        }
        SparseArray sparseArray = activity.resultCallbacks;
        if (sparseArray == null) {
            Intrinsics.throwNpe();
        }
        // put replaces any callback already stored under 9, so only the most recent pending report
        // is kept.
        sparseArray.put(9, callback);
        // The callback is stored before the activity starts so that it is present when the result
        // comes back.
        activity.startActivityForResult(intent, 9);
    }

    static boolean onLoginResultRx(SocialAuthService st, BaseRxActivity activity, String subject, String[] attachmentPaths, String description, String extra,
            int requestCode, int resultCode, Intent data) {
        // The result code is not checked. For example, with code 9, sharing on and the user now
        // logged in, the report screen opens, while a user who is still logged out sees the dialog
        // again.
        if (requestCode == 9 && st.isSharingEnabled()) {
            launchReportIssueRx(activity, subject, attachmentPaths, description, extra);
        }
        // Both result handlers always return false.
        return false;
    }

    static boolean onLoginResult(SocialAuthService st, BaseActivity activity, String subject, String[] attachmentPaths, String description, String extra,
            int requestCode, int resultCode, Intent data) {
        if (requestCode == 9 && st.isSharingEnabled()) {
            launchReportIssue(activity, subject, attachmentPaths, description, extra);
        }
        return false;
    }

}
