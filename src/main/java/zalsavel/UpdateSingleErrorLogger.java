/*
 * Error consumer that logs at error level through RecentSyncManager's shared logger that
 * updateSingleUserRecent failed, ignoring the received value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class UpdateSingleErrorLogger<T> implements Consumer<T> {
    public static final UpdateSingleErrorLogger instance;

    @Override
    public final void accept(T it) {
        RecentSyncManager.getLogger().error("updateSingleUserRecent failed", new Object[0]);
    }

    static {
        instance = new UpdateSingleErrorLogger();
    }

    UpdateSingleErrorLogger() {
        super();
    }
}
