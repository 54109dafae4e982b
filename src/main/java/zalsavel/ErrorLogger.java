package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogger implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {}

    /**
     * Input must be a Throwable. Anything else throws ClassCastException.
     */
    @Override
    public final void accept(Object e) {
        ErrorReporter.logError((Throwable) e);
    }

    /**
     * Logs an error with what was being done when it happened.
     */
    public static void log(Throwable error, String message) {
        Logger.log(error, message);
    }
}
