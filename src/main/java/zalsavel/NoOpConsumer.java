/*
 * Rx consumer that ignores every value; INSTANCE can be shared because it keeps no state.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
    }

    @Override
    public final void accept(Object o) {
    }
}
