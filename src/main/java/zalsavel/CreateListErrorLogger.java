/*
 * Error consumer for the replace-list upload that logs at error level through RecentSyncManager's
 * shared logger, appending the received value to the message.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CreateListErrorLogger<T> implements Consumer<T> {
    public static final CreateListErrorLogger instance;

    @Override
    public final void accept(T it) {
        RecentSyncManager.getLogger()
                .error("Error when create list of recent " + it, new Object[0]);
    }

    static {
        instance = new CreateListErrorLogger();
    }

    CreateListErrorLogger() {
        super();
    }
}
