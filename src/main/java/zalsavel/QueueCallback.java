/*
 * Success consumer for a download retry that ignores the emitted Boolean and clears the
 * presenter's loading flag through setLoading(false).
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class QueueCallback implements Consumer {
    private final AbstractChapterDownloadPresenter presenter;

    public QueueCallback(AbstractChapterDownloadPresenter abstractChapterDownloadPresenter) {
        presenter = abstractChapterDownloadPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        presenter.setLoading(false);
    }
}
