/*
 * Error consumer used by insertRecentManga that logs at info level through RecentSyncManager's
 * shared logger, appending the received value to the message.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SingleDeleteErrorLogger<T> implements Consumer<T> {
    public static final SingleDeleteErrorLogger instance;

    @Override
    public final void accept(T it) {
        RecentSyncManager.getLogger().info("Error when deleting single recent " + it,
                new Object[0]);
    }

    static {
        instance = new SingleDeleteErrorLogger();
    }

    SingleDeleteErrorLogger() {
        super();
    }
}
