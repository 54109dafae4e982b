/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each emitted value to Boolean and hands
 * it to UserAccountManager.access$6800.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanFailureConsumer implements Consumer {
    public static final BooleanFailureConsumer INSTANCE = new BooleanFailureConsumer();

    public BooleanFailureConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$6800((Boolean) obj);
    }
}
