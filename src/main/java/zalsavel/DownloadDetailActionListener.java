/*
 * Click listener that forwards each click, with the clicked view and the stored fragment, to the
 * static DownloadDetailFragment.handleAction.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DownloadDetailActionListener implements View.OnClickListener {
    private final DownloadDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.handleAction(this.fragment, view);
    }

    public DownloadDetailActionListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }
}
