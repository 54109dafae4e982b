package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed clearing of the session of a signed-out user.
 */
final class SessionClearErrorHandler implements Consumer<Throwable> {
    public static final SessionClearErrorHandler instance = new SessionClearErrorHandler();

    @Override
    public void accept(Throwable value) {
        AppInitializer.onFirebaseSessionError(value);
    }
}
