/*
 * Error consumer for read-state changes that logs the throwable as 'markAsUnRead ' plus the
 * chapter id. The presenter uses it whether the chapter was being marked read or unread.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class MarkUnreadErrorHandler implements Consumer {
    private final int chapterId;

    public MarkUnreadErrorHandler(int i) {
        chapterId = i;
    }

    @Override
    public final void accept(Object obj) {
        AbstractChapterDownloadPresenter.LOG.error((Throwable) obj, new StringBuilder("markAsUnRead ").append(chapterId).toString());
    }
}
