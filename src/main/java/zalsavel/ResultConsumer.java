/*
 * Success handler for a confirmed delete: the emitted value is ignored, and the presenter's
 * loading flag is cleared.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ResultConsumer implements Consumer {
    private final DownloadEmptyPresenter presenter;

    public ResultConsumer(DownloadEmptyPresenter downloadEmptyPresenter) {
        presenter = downloadEmptyPresenter;
    }

    @Override
    public void accept(Object obj) {
        presenter.setLoading(false);
    }
}
