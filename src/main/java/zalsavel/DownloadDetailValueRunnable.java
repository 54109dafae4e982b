/*
 * Runnable that captures a fragment and an int at construction and, when run, passes both to
 * DownloadDetailFragment.updateValue. The value is therefore the one at creation, not at
 * execution.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DownloadDetailValueRunnable implements Runnable {
    private final DownloadDetailFragment fragment;

    private final int value;

    @Override
    public final void run() {
        DownloadDetailFragment.updateValue(this.fragment, this.value);
    }

    public DownloadDetailValueRunnable(DownloadDetailFragment fragment, int value) {
        this.fragment = fragment;
        this.value = value;
    }
}
