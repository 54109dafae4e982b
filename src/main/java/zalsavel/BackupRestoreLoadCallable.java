/*
 * Stateless Callable, shared through INSTANCE, whose call returns the result of the static
 * BackupRestoreNewActivity.loadBackups and lets any exception from it propagate.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

import java.util.concurrent.Callable;

public final class BackupRestoreLoadCallable implements Callable {
    public static final BackupRestoreLoadCallable INSTANCE = new BackupRestoreLoadCallable();

    @Override
    public final Object call() throws Exception {
        return BackupRestoreNewActivity.loadBackups();
    }
}
