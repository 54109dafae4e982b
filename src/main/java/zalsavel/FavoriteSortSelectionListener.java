/*
 * A sort callback that relays the index picked in a SortSelector to
 * FavoriteFragment.onSortSelected for its fragment. The index is passed through as given.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

public final class FavoriteSortSelectionListener implements SortSelector.SortSelectionListener
{
    private final FavoriteFragment fragment;
    
    public FavoriteSortSelectionListener(final FavoriteFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSortSelected(final int n) {
        FavoriteFragment.onSortSelected(this.fragment, n);
    }
}
