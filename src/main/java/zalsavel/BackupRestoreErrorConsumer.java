/*
 * RxJava consumer for Throwable values. It casts each one and passes it, with the captured
 * activity, to the static BackupRestoreNewActivity.handleError; a non-Throwable value fails the
 * cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreErrorConsumer implements Consumer {
    private final BackupRestoreNewActivity activity;

    public BackupRestoreErrorConsumer(BackupRestoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        BackupRestoreNewActivity.handleError(this.activity, (Throwable) value);
    }

}
