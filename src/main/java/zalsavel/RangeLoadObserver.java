/*
 * A null or empty result only clears the adapter and leaves the view state unchanged. Otherwise
 * the content state is shown before the data is set.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class RangeLoadObserver implements Consumer {

    private final DownloadRangeFragment fragment;

    public RangeLoadObserver(DownloadRangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        DownloadListResult results = (DownloadListResult) o;
        if (results == null || results.items.size() == 0) {
            fragment.adapter.clear();
        } else {
            fragment.updateViewState(false, false, false, true);
            fragment.adapter.setData(results);
        }
    }
}
