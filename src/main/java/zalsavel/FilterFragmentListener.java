/*
 * Forwards a chosen sort value from the sort picker to the static FilterFragment.applySort, paired
 * with the fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterFragment;

public final class FilterFragmentListener implements SortPicker.SortSelectionListener {
    private final FilterFragment fragment;

    public FilterFragmentListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onSortSelected(int sortBy) {
        FilterFragment.applySort(fragment, sortBy);
    }
}
