/*
 * Runnable that calls DownloadDetailFragment.selectPosition with the fragment and position fixed
 * at construction. The position is captured when the runnable is created and applied whenever it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DownloadDetailPositionRunnable implements Runnable {
    private final DownloadDetailFragment fragment;
    private final int position;

    @Override
    public final void run() {
        DownloadDetailFragment.selectPosition(this.fragment, this.position);
    }

    public DownloadDetailPositionRunnable(DownloadDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
