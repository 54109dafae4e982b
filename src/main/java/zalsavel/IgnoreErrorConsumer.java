/*
 * Stateless singleton consumer that drops whatever it gets; the manga strip adapter uses it as its
 * bus subscriptions' error callback.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE;

    public IgnoreErrorConsumer() {}

    @Override
    public final void accept(Object o) {}

    static {
        INSTANCE = new IgnoreErrorConsumer();
    }
}
