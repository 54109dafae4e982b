/*
 * Runnable that calls FilterActivity.reloadFilters on the captured activity, for use wherever a
 * Runnable callback is expected.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

public final class FilterActivityReloadTask implements Runnable {
    private final FilterActivity activity;

    public FilterActivityReloadTask(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void run() {
        FilterActivity.reloadFilters(activity);
    }
}
