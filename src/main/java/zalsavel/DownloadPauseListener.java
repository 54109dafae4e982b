/*
 * Pause button for an active download: a click calls pause on the entry's controller.
 */
package zalsavel;

import android.view.View;

final class DownloadPauseListener implements View.OnClickListener {
    private final DownloadEntry item;

    public DownloadPauseListener(DownloadEntry downloadEntry) {
        item = downloadEntry;
    }

    @Override
    public void onClick(View v) {
        item.controller.pause();
    }
}
