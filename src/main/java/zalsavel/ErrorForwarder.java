/*
 * Consumer that passes each received value to the wrapped emitter's onError; a value that is not a
 * Throwable fails the cast with ClassCastException.
 */
package zalsavel;

import io.reactivex.Emitter;
import io.reactivex.functions.Consumer;

final class ErrorForwarder implements Consumer {
    private final Emitter callback;

    public ErrorForwarder(Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        callback.onError((Throwable) obj);
    }
}
