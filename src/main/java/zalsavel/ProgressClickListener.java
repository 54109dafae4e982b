/*
 * Progress-bar click for a downloading card: it tells the controller's view that loading ended.
 */
package zalsavel;

import android.view.View;

final class ProgressClickListener implements View.OnClickListener {
    private final DownloadEntry item;

    public ProgressClickListener(DownloadEntry downloadEntry) {
        item = downloadEntry;
    }

    /**
     * A controller view of any other type than ChapterDownloadView makes the cast throw.
     */
    @Override
    public void onClick(View v) {
        ((ChapterDownloadContract.ChapterDownloadView) item.controller.view).onLoadEnd();
    }
}
