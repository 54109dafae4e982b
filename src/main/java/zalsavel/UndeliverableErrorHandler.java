package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * RxJava's global error handler: errors no subscriber could take go to AppInitializer.handleUndeliverableError.
 */
final class UndeliverableErrorHandler implements Consumer<Throwable> {
    public static final UndeliverableErrorHandler instance = new UndeliverableErrorHandler();

    @Override
    public void accept(Throwable value) {
        AppInitializer.handleUndeliverableError(value);
    }
}
