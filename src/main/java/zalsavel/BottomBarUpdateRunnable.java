package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

/**
 * Runs DownloadMainFragment.runBottomBarUpdate on the thread it is posted to, with the counts
 * captured at construction.
 */
public final class BottomBarUpdateRunnable implements Runnable {
    private final DownloadMainFragment fragment;
    private final int maxSlots;
    private final int usedSlots;

    public BottomBarUpdateRunnable(DownloadMainFragment fragment, int maxSlots, int usedSlots) {
        this.fragment = fragment;
        this.maxSlots = maxSlots;
        this.usedSlots = usedSlots;
    }

    @Override
    public void run() {
        DownloadMainFragment.runBottomBarUpdate(fragment, maxSlots, usedSlots);
    }
}
