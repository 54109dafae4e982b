/*
 * Click listener that passes the clicked view and its stored fragment to
 * DownloadDetailFragment.handleButton, so the click handling itself lives in that static method.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DownloadDetailButtonListener implements View.OnClickListener {
    private final DownloadDetailFragment fragment;

    public DownloadDetailButtonListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.handleButton(this.fragment, view);
    }
}
