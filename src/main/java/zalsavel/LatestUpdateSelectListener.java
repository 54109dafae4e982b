/*
 * Sort selection listener that passes the chosen option, with its stored fragment, to
 * LatestUpdateFragment.applySortOrder. It adds no logic of its own.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update.LatestUpdateFragment;

public final class LatestUpdateSelectListener implements DialogHelper.SortSelectionListener {

    private final LatestUpdateFragment fragment;

    public LatestUpdateSelectListener(LatestUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortSelected(int option) {
        LatestUpdateFragment.applySortOrder(fragment, option);
    }
}
