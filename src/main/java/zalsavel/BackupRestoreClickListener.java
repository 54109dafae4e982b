/*
 * View click listener that passes the clicked view and the captured activity to the static
 * BackupRestoreNewActivity.handleClick. It keeps no state beyond that reference.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreClickListener implements View.OnClickListener {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreClickListener(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackupRestoreNewActivity.handleClick(this.activity, view);
    }
}
