/*
 * Runnable that calls FilterActivity.refreshFilters on the captured activity, so the refresh can
 * be posted or passed wherever a Runnable is expected.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

public final class FilterActivityRefreshTask implements Runnable {
    private final FilterActivity activity;

    public FilterActivityRefreshTask(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void run() {
        FilterActivity.refreshFilters(activity);
    }
}
