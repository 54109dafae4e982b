package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

/**
 * Hands the sort option picked to DownloadMainFragment.onSortOptionSelected for the captured
 * fragment.
 */
public final class SortSelectListener implements DialogHelper.SortSelectionListener {
    private final DownloadMainFragment fragment;

    public SortSelectListener(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortSelected(int option) {
        DownloadMainFragment.onSortOptionSelected(fragment, option);
    }
}
