/*
 * Logs a stream error as a warning through the presenter's logger, prefixing its message with
 * "onDownloadPageSuccess exception"; the error is not rethrown.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class PageErrorConsumer<T> implements Consumer {
    public static final PageErrorConsumer INSTANCE = new PageErrorConsumer();

    @Override
    public final void accept(Object obj) {
        ViewerPresenter.getLogger().warn("onDownloadPageSuccess exception " + ((Throwable) obj).getMessage(), new Object[0]);
    }
}
