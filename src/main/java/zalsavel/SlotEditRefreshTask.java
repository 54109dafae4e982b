/*
 * Runnable that calls the slot edit fragment's static refresh with the fragment captured at
 * construction, so the refresh can be posted and run later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.edit.DownloadSlotEditFragment;

public final class SlotEditRefreshTask implements Runnable {
    private final DownloadSlotEditFragment fragment;

    public SlotEditRefreshTask(DownloadSlotEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadSlotEditFragment.refresh(fragment);
    }
}
