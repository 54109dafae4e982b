/*
 * Error consumer for a download retry that logs the throwable as 'retry ' plus the chapter id, for
 * example 'retry 12'.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class RetryErrorHandler implements Consumer {
    private final int chapterId;

    public RetryErrorHandler(int i) {
        chapterId = i;
    }

    @Override
    public final void accept(Object obj) {
        AbstractChapterDownloadPresenter.LOG.error((Throwable) obj, new StringBuilder("retry ").append(chapterId).toString());
    }
}
