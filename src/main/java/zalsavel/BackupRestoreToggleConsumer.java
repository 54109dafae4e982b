/*
 * Consumer that casts each emitted value to Boolean and passes it, with the activity captured at
 * construction, to the static BackupRestoreNewActivity.handleToggle.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreToggleConsumer implements Consumer {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreToggleConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        BackupRestoreNewActivity.handleToggle(this.activity, (Boolean) value);
    }
}
