/*
 * A sort callback for the new-updates screen. It relays the index picked in a SortSelector,
 * unchanged, to FavoriteNewUpdatesFragment.onSortSelected for its fragment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;

public final class UpdatesSortSelectionListener implements SortSelector.SortSelectionListener
{
    private final FavoriteNewUpdatesFragment fragment;
    
    public UpdatesSortSelectionListener(final FavoriteNewUpdatesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSortSelected(final int n) {
        FavoriteNewUpdatesFragment.onSortSelected(this.fragment, n);
    }
}
