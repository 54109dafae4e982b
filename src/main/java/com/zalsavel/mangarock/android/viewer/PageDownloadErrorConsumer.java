/*
 * Logs a stream error as a warning through the presenter's logger, prefixing its message with
 * "detectWebtoon exception"; the error is not rethrown.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class PageDownloadErrorConsumer<T> implements Consumer {
    public static final PageDownloadErrorConsumer INSTANCE = new PageDownloadErrorConsumer();

    @Override
    public final void accept(Object obj) {
        ViewerPresenter.getLogger().warn("detectWebtoon exception " + ((Throwable) obj).getMessage(), new Object[0]);
    }
}
