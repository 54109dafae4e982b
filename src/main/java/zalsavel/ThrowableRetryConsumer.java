/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each received error to Throwable and
 * passes it to UserAccountManager.access$5900.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableRetryConsumer implements Consumer {
    public static final ThrowableRetryConsumer INSTANCE = new ThrowableRetryConsumer();

    public ThrowableRetryConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$5900((Throwable) obj);
    }
}
