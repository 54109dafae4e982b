/*
 * RxJava consumer, shared as one instance, that casts each emitted error to Throwable and hands it
 * to ListHelper.access$5700.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorCallback implements Consumer {
    public static final ErrorCallback INSTANCE = new ErrorCallback();

    public ErrorCallback() {
    }

    @Override
    public final void accept(Object obj) {
        ListHelper.access$5700((Throwable) obj);
    }
}
