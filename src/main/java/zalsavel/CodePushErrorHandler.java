/*
 * Rx error consumer that passes a failed CodePush key request's Throwable to
 * AppInitializer.onCodePushError; the single instance holds no state.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed CodePush key request.
 */
final class CodePushErrorHandler implements Consumer<Throwable> {
    public static final CodePushErrorHandler instance = new CodePushErrorHandler();

    @Override
    public void accept(Throwable value) {
        AppInitializer.onCodePushError(value);
    }
}
