/*
 * Click listener that hands each click, with the clicked view and the fragment given at
 * construction, to the static DownloadDetailFragment.handleView.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DownloadDetailViewListener implements View.OnClickListener {
    private final DownloadDetailFragment fragment;

    public DownloadDetailViewListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.handleView(this.fragment, view);
    }
}
