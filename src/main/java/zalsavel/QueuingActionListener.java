/*
 * Action for a queued download card: a click calls resume on the entry's controller, as
 * PausedActionListener does.
 */
package zalsavel;

import android.view.View;

final class QueuingActionListener implements View.OnClickListener {
    private final DownloadEntry item;

    public QueuingActionListener(DownloadEntry downloadEntry) {
        item = downloadEntry;
    }

    @Override
    public void onClick(View v) {
        item.controller.resume();
    }
}
