package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for the event-bus subscription; discards errors without logging them.
 */
final class IgnoreErrorConsumer2<T> implements Consumer<T> {
    public static final IgnoreErrorConsumer2 INSTANCE = new IgnoreErrorConsumer2();

    @Override
    public final void accept(T t) {
    }
}
