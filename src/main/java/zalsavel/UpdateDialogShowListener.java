/*
 * Sets up the forced-update dialog's buttons once it is shown: the positive button opens the
 * release url through UpdateButtonClickListener, and the negative one opens
 * BackupRestoreNewActivity.
 */
package zalsavel;

import android.content.DialogInterface;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import android.support.v7.app.AlertDialog;

final class UpdateDialogShowListener implements DialogInterface.OnShowListener {

    private final AlertDialog dialog;
    private final BaseActivity activity;
    private final ReleaseInfo info;

    public UpdateDialogShowListener(AlertDialog dialog, BaseActivity activity, ReleaseInfo info) {
        this.dialog = dialog;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onShow(DialogInterface arg) {
        // The buttons are looked up in onShow because getButton returns null until the dialog's
        // views are built, and the null checks guard that case.
        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new UpdateButtonClickListener(activity, info));
        }
        View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            // Setting a View listener replaces the dialog's built-in click handler, so the dialog
            // stays open after either tap.
            negativeButton.setOnClickListener(view -> BackupRestoreNewActivity.open(activity, false));
        }
    }

}
