/*
 * Error consumer for appendRecentManga's zipped updates that logs the throwable's message at info
 * level through AppLogger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteMultipleErrorLogger<T> implements Consumer<Throwable> {
    public static final DeleteMultipleErrorLogger instance;

    @Override
    public final void accept(Throwable it) {
        AppLogger.INSTANCE.info("Error when deleting multiple recent " + it.getMessage(),
                new Object[0]);
    }

    static {
        instance = new DeleteMultipleErrorLogger();
    }

    DeleteMultipleErrorLogger() {
        super();
    }
}
