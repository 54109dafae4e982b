/*
 * Handles a failed download-list load. It publishes the throwable through the presenter's error
 * LiveValue, switches the presenter to its second view state and logs the error.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DownloadEmptyErrorHandler implements Consumer {
    private final DownloadEmptyPresenter presenter;

    public DownloadEmptyErrorHandler(DownloadEmptyPresenter downloadEmptyPresenter) {
        presenter = downloadEmptyPresenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        LiveValue liveValue = presenter.error;
        // The check compares by reference, so the same throwable delivered twice notifies
        // observers only once.
        if (error != liveValue.value) {
            liveValue.value = error;
            liveValue.notifyChange();
        }
        presenter.showState(false, true, false, false);
        Logger.log(error, "load empty download");
    }
}
