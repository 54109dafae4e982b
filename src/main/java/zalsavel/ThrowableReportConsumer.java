/*
 * Stateless RxJava Consumer reused via INSTANCE that casts each received error to Throwable and
 * passes it to UserAccountManager.access$6900.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableReportConsumer implements Consumer {
    public static final ThrowableReportConsumer INSTANCE = new ThrowableReportConsumer();

    public ThrowableReportConsumer() {
    }

    @Override
    public final void accept(final Object obj) {
        UserAccountManager.access$6900((Throwable) obj);
    }
}
