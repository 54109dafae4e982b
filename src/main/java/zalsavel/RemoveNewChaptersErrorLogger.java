/*
 * Error consumer that logs at debug level through RecentSyncManager's shared logger that a
 * removeNewChapters call failed, ignoring the received value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class RemoveNewChaptersErrorLogger<T> implements Consumer<T> {
    public static final RemoveNewChaptersErrorLogger instance;

    @Override
    public final void accept(T it) {
        RecentSyncManager.getLogger().debug("removeNewChapters failed", new Object[0]);
    }

    static {
        instance = new RemoveNewChaptersErrorLogger();
    }

    RemoveNewChaptersErrorLogger() {
        super();
    }
}
