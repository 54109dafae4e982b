/*
 * Success consumer that logs at debug level through RecentSyncManager's shared logger that a
 * removeNewChapters call succeeded, ignoring the emitted value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class RemoveNewChaptersSuccessLogger<T> implements Consumer<T> {
    public static final RemoveNewChaptersSuccessLogger instance;

    @Override
    public final void accept(T it) {
        RecentSyncManager.getLogger().debug("removeNewChapters success", new Object[0]);
    }

    static {
        instance = new RemoveNewChaptersSuccessLogger();
    }

    RemoveNewChaptersSuccessLogger() {
        super();
    }
}
