/*
 * Runnable that calls DownloadDetailFragment.refresh on the fragment captured at construction,
 * each time it runs. It holds no other state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DownloadDetailRefreshRunnable implements Runnable {
    private final DownloadDetailFragment fragment;

    @Override
    public final void run() {
        DownloadDetailFragment.refresh(this.fragment);
    }

    public DownloadDetailRefreshRunnable(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }
}
