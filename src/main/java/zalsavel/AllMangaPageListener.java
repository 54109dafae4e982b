/*
 * Forwards a sort choice from the sort dialog to AllMangaFragment.applySort, passing along the
 * fragment captured at construction and the chosen index.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;

public final class AllMangaPageListener implements DialogHelper.SortSelectionListener {
    private final AllMangaFragment fragment;

    public AllMangaPageListener(final AllMangaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortSelected(final int n) {
        AllMangaFragment.applySort(this.fragment, n);
    }
}
