/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each received error to Throwable and
 * passes it to UserAccountManager.access$7500.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableNotifyConsumer implements Consumer {
    public static final ThrowableNotifyConsumer INSTANCE = new ThrowableNotifyConsumer();

    public ThrowableNotifyConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$7500((Throwable) obj);
    }
}
