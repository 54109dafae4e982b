/*
 * Dialog button listener that passes the dialog, the pressed button index which and the captured
 * activity to the static BackupRestoreNewActivity.handleDialogClick, with no handling of its own.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreDialogClickListener implements DialogInterface.OnClickListener {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreDialogClickListener(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BackupRestoreNewActivity.handleDialogClick(this.activity, dialog, which);
    }
}
