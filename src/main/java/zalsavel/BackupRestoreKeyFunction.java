/*
 * RxJava mapping function that binds an activity and a string key at construction. It maps each
 * Boolean input to whatever the static BackupRestoreNewActivity.handleKey returns for that
 * activity, key and value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import io.reactivex.functions.Function;

public final class BackupRestoreKeyFunction implements Function {
    private final BackupRestoreNewActivity activity;
    private final String key;

    public BackupRestoreKeyFunction(BackupRestoreNewActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final Object apply(Object value) {
        return BackupRestoreNewActivity.handleKey(this.activity, this.key, (Boolean) value);
    }
}
