/*
 * Receives each mapped list result for DownloadEmptyPresenter and chooses between the list, the
 * empty view and a waiting state.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ListResultConsumer implements Consumer {
    private final DownloadEmptyPresenter presenter;

    public ListResultConsumer(DownloadEmptyPresenter downloadEmptyPresenter) {
        presenter = downloadEmptyPresenter;
    }

    @Override
    public void accept(Object obj) {
        DownloadListResult listResult = (DownloadListResult) obj;
        // A null result or one with no items never reaches showList. With the presenter's own
        // hasMoreItems returning false, showEmpty is called.
        if (listResult == null || listResult.items.size() == 0) {
            if (presenter.hasMoreItems()) {
                presenter.showState(false, false, true, false);
            } else {
                presenter.view.showEmpty();
            }
        } else {
            // The fourth state flag is set before showList hands the result to the view.
            presenter.showState(false, false, false, true);
            presenter.view.showList(listResult);
        }
    }
}
