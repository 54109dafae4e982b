/*
 * Error consumer for a stream: it takes the Throwable and reads its message, and takes no other
 * action, so the error ends here.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class ChapterListErrorHandler<T> implements Consumer {
    public static final ChapterListErrorHandler INSTANCE = new ChapterListErrorHandler();

    ChapterListErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}
