/*
 * Error consumer for chapter deletion that logs the throwable with a message such as 'delete 42'
 * for chapter 42.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteErrorHandler implements Consumer {
    private final int chapterId;

    public DeleteErrorHandler(int i) {
        chapterId = i;
    }

    @Override
    public final void accept(Object obj) {
        AbstractChapterDownloadPresenter.LOG.error((Throwable) obj, new StringBuilder("delete ").append(chapterId).toString());
    }
}
