/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each received error to Throwable and
 * passes it to UserAccountManager.access$6700.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableLogConsumer implements Consumer {
    public static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();

    public ThrowableLogConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$6700((Throwable) obj);
    }
}
