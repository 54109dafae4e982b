/*
 * Shows loaded search results, or an empty message chosen by the source string when nothing
 * matches.
 */
package zalsavel;

import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import io.reactivex.functions.Consumer;

final class SearchLoadObserver implements Consumer {

    private final DownloadSearchFragment fragment;

    public SearchLoadObserver(DownloadSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        DownloadListResult results = (DownloadListResult) o;
        // Example: no results with an empty source shows the download-empty text, while no results
        // with the source "abc" shows the no-match text; emptyView must be a TextView.
        if (results != null && results.items.size() != 0) {
            fragment.updateViewState(false, false, false, true);
            fragment.adapter.setData(results);
        } else {
            ((TextView) fragment.emptyView).setText(fragment.getSource().isEmpty() ? R.string.download_empty
                    : R.string.download_search_no_match);
            fragment.updateViewState(false, false, true, false);
        }
    }
}
