/*
 * Consumer that passes each received value unchanged to the wrapped emitter's onNext;
 * DirectoryCopyTask uses it to pass on child progress.
 */
package zalsavel;

import io.reactivex.Emitter;
import io.reactivex.functions.Consumer;

final class SuccessForwarder implements Consumer {
    private final Emitter callback;

    public SuccessForwarder(Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        callback.onNext(obj);
    }
}
