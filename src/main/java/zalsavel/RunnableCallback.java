/*
 * Consumer that ignores the emitted value and runs the wrapped Runnable, if one was given, on
 * every accept.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class RunnableCallback implements Consumer {
    private final Runnable runnable;

    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void accept(Object result) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
