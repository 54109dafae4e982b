package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Stateless consumer that drops its input, so one shared instance serves every caller.
 */
final class NoOpConsumer2 implements Consumer {
    public static final NoOpConsumer2 INSTANCE;

    public NoOpConsumer2() {}

    @Override
    public final void accept(Object o) {}

    static {
        INSTANCE = new NoOpConsumer2();
    }
}
