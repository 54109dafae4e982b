/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each emitted value to Boolean and hands
 * it to UserAccountManager.access$7000.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanCompleteConsumer implements Consumer {
    public static final BooleanCompleteConsumer INSTANCE = new BooleanCompleteConsumer();

    public BooleanCompleteConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$7000((Boolean) obj);
    }
}
