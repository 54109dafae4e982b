/*
 * Success consumer used by insertRecentManga that logs one info line through RecentSyncManager's
 * shared logger and ignores the emitted value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SingleDeleteSuccessLogger<T> implements Consumer<T> {
    public static final SingleDeleteSuccessLogger instance;

    @Override
    public final void accept(T it) {
        RecentSyncManager.getLogger().info("Success delete single recent",
                new Object[0]);
    }

    static {
        instance = new SingleDeleteSuccessLogger();
    }

    SingleDeleteSuccessLogger() {
        super();
    }
}
