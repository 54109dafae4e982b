/*
 * Consumer that casts each emitted value to Throwable and passes it, with the activity captured at
 * construction, to the static BackupRestoreNewActivity.handleFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreFailureConsumer implements Consumer {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreFailureConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        BackupRestoreNewActivity.handleFailure(this.activity, (Throwable) value);
    }
}
