/*
 * Runnable that calls FilterActivity.updateFilters on the captured activity, for use wherever a
 * Runnable callback is expected.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

public final class FilterActivityTask implements Runnable {
    private final FilterActivity activity;

    public FilterActivityTask(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void run() {
        FilterActivity.updateFilters(activity);
    }
}
