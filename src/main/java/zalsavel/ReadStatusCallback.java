/*
 * Success consumer for a read-state change that notifies the presenter's DownloadStateView.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ReadStatusCallback implements Consumer {
    private final AbstractChapterDownloadPresenter presenter;
    private final boolean read;

    public ReadStatusCallback(AbstractChapterDownloadPresenter abstractChapterDownloadPresenter, boolean markRead) {
        presenter = abstractChapterDownloadPresenter;
        read = markRead;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        // onMarkedRead fires only when marking as read, and before onUpdateFinished, which fires
        // in both cases. The emitted Boolean itself is not checked.
        if (read) {
            ((ChapterDownloadContract.DownloadStateView) presenter.getView()).onMarkedRead();
        }
        ((ChapterDownloadContract.DownloadStateView) presenter.getView()).onUpdateFinished();
    }
}
