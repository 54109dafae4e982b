package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreFlagReporter implements cbj {
    /**
     * Holds no state, so one shared instance serves all subscribers.
     */
    public static final BackupRestoreFlagReporter INSTANCE = new BackupRestoreFlagReporter();

    @Override
    public final void ˏ(Object value) {
        BackupRestoreNewActivity.reportFlag((Boolean) value);
    }
}
