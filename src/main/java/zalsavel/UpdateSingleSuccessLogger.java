/*
 * Success consumer that logs at error level through RecentSyncManager's shared logger that
 * updateSingleUserRecent succeeded, ignoring the emitted value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class UpdateSingleSuccessLogger<T> implements Consumer<T> {
    public static final UpdateSingleSuccessLogger instance;

    @Override
    public final void accept(T it) {
        RecentSyncManager.getLogger().error("updateSingleUserRecent success", new Object[0]);
    }

    static {
        instance = new UpdateSingleSuccessLogger();
    }

    UpdateSingleSuccessLogger() {
        super();
    }
}
