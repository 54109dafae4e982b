/*
 * A shared no-op consumer: INSTANCE accepts any value and ignores it, so a subscription can drop
 * its items.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class ChapterListSubscriber<T> implements Consumer {
    public static final ChapterListSubscriber INSTANCE = new ChapterListSubscriber<>();

    @Override
    public final void accept(Object t) {
    }

    ChapterListSubscriber() {
    }
}
