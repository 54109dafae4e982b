/*
 * Logs a stream error as a warning through the presenter's logger, prefixing its message with
 * "onDownloadPageError exception"; the error is not rethrown.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class PageFailureConsumer<T> implements Consumer {
    public static final PageFailureConsumer INSTANCE = new PageFailureConsumer();

    @Override
    public final void accept(Object obj) {
        ViewerPresenter.getLogger().warn("onDownloadPageError exception " + ((Throwable) obj).getMessage(), new Object[0]);
    }
}
