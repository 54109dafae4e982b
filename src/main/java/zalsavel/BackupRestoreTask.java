/*
 * Runnable that binds one activity and one backup at construction and, when run, passes both to
 * the static BackupRestoreNewActivity.startRestore. The backup is fixed when the task is created,
 * not when it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreTask implements Runnable {
    private final BackupRestoreNewActivity activity;
    private final MRUserDataModel.Backup backup;

    public BackupRestoreTask(BackupRestoreNewActivity activity, MRUserDataModel.Backup backup) {
        this.activity = activity;
        this.backup = backup;
    }

    @Override
    public final void run() {
        BackupRestoreNewActivity.startRestore(this.activity, this.backup);
    }
}
