/*
 * Click listener that forwards the clicked view, with its stored fragment, to
 * DownloadDetailFragment.handleTap. It keeps no state beyond that fragment.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DownloadDetailTapListener implements View.OnClickListener {
    private final DownloadDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.handleTap(this.fragment, view);
    }

    public DownloadDetailTapListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }
}
