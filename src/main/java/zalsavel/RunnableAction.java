package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Consumer that runs the given Runnable for every value it receives.
 */
public final class RunnableAction<T> implements Consumer {
    final Runnable runnable;

    @Override
    public void accept(Object o) {
        runnable.run();
    }

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }
}
