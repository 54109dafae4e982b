/*
 * Success consumer for the replace-list upload that logs one info line through RecentSyncManager's
 * shared logger and ignores the emitted value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CreateListSuccessLogger<T> implements Consumer<T> {
    public static final CreateListSuccessLogger instance;

    @Override
    public final void accept(T it) {
        RecentSyncManager.getLogger()
                .info("Success create list of recent", new Object[0]);
    }

    static {
        instance = new CreateListSuccessLogger();
    }

    CreateListSuccessLogger() {
        super();
    }
}
