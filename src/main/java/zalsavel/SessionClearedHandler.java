package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Takes the result of clearing the session of a signed-out user.
 */
final class SessionClearedHandler implements Consumer<Boolean> {
    public static final SessionClearedHandler instance = new SessionClearedHandler();

    @Override
    public void accept(Boolean value) {
        AppInitializer.onSessionCleared(value);
    }
}
