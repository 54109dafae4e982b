/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each emitted value to Boolean and hands
 * it to UserAccountManager.access$6000.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanSuccessConsumer implements Consumer {
    public static final BooleanSuccessConsumer INSTANCE = new BooleanSuccessConsumer();

    public BooleanSuccessConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$6000((Boolean) obj);
    }
}
