/*
 * Runnable that calls the static BackupRestoreNewActivity.startRestoreFlow with the activity
 * captured at construction, so that call can be posted or scheduled for later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreStartRunnable implements Runnable {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreStartRunnable(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BackupRestoreNewActivity.startRestoreFlow(this.activity);
    }
}
