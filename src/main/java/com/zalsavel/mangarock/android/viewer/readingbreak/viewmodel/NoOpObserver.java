/*
 * Consumer that discards every item it accepts, shared through the single static instance.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel;

import io.reactivex.functions.Consumer;

public final class NoOpObserver<T> implements Consumer {

    public static final NoOpObserver instance = new NoOpObserver<>();

    NoOpObserver() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
