/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each emitted value to Boolean and hands
 * it to UserAccountManager.access$7300.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanUpdateConsumer implements Consumer {
    public static final BooleanUpdateConsumer INSTANCE = new BooleanUpdateConsumer();

    public BooleanUpdateConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$7300((Boolean) obj);
    }
}
