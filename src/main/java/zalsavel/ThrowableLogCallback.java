/*
 * RxJava consumer, shared as one instance, that passes each emitted Throwable to
 * ListHelper.access$5200; non-Throwable input throws ClassCastException.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableLogCallback implements Consumer {
    public static final ThrowableLogCallback INSTANCE = new ThrowableLogCallback();

    public ThrowableLogCallback() {
    }

    @Override
    public final void accept(Object obj) {
        ListHelper.access$5200((Throwable) obj);
    }
}
