/*
 * Holds the fragment it was made with and hands it to the static onSearchDialogDone, which takes
 * that fragment as its argument.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

/**
 * When the search dialog is gone, tells DownloadMainFragment.onSearchDialogDone.
 */
public final class DownloadSearchListener implements BaseDialogFragment.DismissCallback {
    private final DownloadMainFragment fragment;

    public DownloadSearchListener(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        DownloadMainFragment.onSearchDialogDone(fragment);
    }
}
