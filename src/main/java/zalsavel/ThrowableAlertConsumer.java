/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each received error to Throwable and
 * passes it to UserAccountManager.access$6200.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableAlertConsumer implements Consumer {
    public static final ThrowableAlertConsumer INSTANCE = new ThrowableAlertConsumer();

    public ThrowableAlertConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$6200((Throwable) obj);
    }
}
