/*
 * Shared no-op RxJava consumer, used as the error handler when sync models are reloaded, so those
 * errors are swallowed.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<T> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(T t) {
    }
}
