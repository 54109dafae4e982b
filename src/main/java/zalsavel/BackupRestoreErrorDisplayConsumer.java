/*
 * Consumer that casts each emitted value to Throwable and passes it, with the activity captured at
 * construction, to the static BackupRestoreNewActivity.showError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreErrorDisplayConsumer implements Consumer {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreErrorDisplayConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        BackupRestoreNewActivity.showError(this.activity, (Throwable) value);
    }
}
