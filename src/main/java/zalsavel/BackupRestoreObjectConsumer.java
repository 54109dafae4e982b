/*
 * Consumer that passes each emitted value, uncast, with the captured activity to the static
 * BackupRestoreNewActivity.handleResult, unlike the Boolean and Throwable consumers.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreObjectConsumer implements Consumer {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreObjectConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        BackupRestoreNewActivity.handleResult(this.activity, value);
    }
}
