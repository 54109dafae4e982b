/*
 * Stateless singleton consumer, used through INSTANCE, that casts each value to Throwable and
 * passes it alone to the static BackupRestoreNewActivity.reportError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Consumer;

public final class BackupRestoreErrorReporter implements Consumer {
    public static final BackupRestoreErrorReporter INSTANCE = new BackupRestoreErrorReporter();

    @Override
    public final void accept(Object value) {
        BackupRestoreNewActivity.reportError((Throwable) value);
    }
}
