package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

public final class BackupRestoreObjectConsumer implements cbj {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreObjectConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ˏ(Object value) {
        // Unlike its sibling consumers, this passes the value on without any cast.
        BackupRestoreNewActivity.handleResult(this.activity, value);
    }
}
