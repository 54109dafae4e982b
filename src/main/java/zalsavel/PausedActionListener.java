/*
 * Action for a paused download card: a click resumes the entry's download through its controller.
 */
package zalsavel;

import android.view.View;

final class PausedActionListener implements View.OnClickListener {
    private final DownloadEntry item;

    public PausedActionListener(DownloadEntry downloadEntry) {
        item = downloadEntry;
    }

    @Override
    public void onClick(View v) {
        item.controller.resume();
    }
}
