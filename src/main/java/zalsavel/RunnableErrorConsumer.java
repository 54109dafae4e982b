/*
 * An error consumer that discards the Throwable and runs the wrapped Runnable instead; with a null
 * Runnable, each error is swallowed without any action.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class RunnableErrorConsumer implements Consumer {
    private final Runnable runnable;

    public RunnableErrorConsumer(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable) obj;
        final Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}
