/*
 * Success consumer passed to appendRecentManga's zipped updates that logs one info line through
 * AppLogger and ignores the emitted value.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class MultiDeleteSuccessLogger<T> implements Consumer<T> {
    public static final MultiDeleteSuccessLogger instance;

    @Override
    public final void accept(T it) {
        AppLogger.INSTANCE.info("Success delete multiple recent", new Object[0]);
    }

    static {
        instance = new MultiDeleteSuccessLogger();
    }

    MultiDeleteSuccessLogger() {
        super();
    }
}
