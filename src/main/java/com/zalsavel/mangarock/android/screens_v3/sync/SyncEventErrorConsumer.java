/*
 * Shared no-op RxJava consumer, used as the error handler for the fragment's event-bus
 * subscription, so bus errors are ignored.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.functions.Consumer;

final class SyncEventErrorConsumer<T> implements Consumer<T> {
    public static final SyncEventErrorConsumer INSTANCE = new SyncEventErrorConsumer();

    @Override
    public final void accept(T t) {
    }
}
