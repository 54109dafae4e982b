package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchFragment;

/**
 * Opens the picker of searching sources when the user asks to change them from the results grid.
 */
public final class CrossSearchGridListener implements MangaGridAdapter.GridListener {
    private final CrossSearchFragment fragment;

    public CrossSearchGridListener(CrossSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChangeSourcesClick() {
        CrossSearchFragment.openSourceSelection(fragment);
    }
}
