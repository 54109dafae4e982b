/*
 * Binds one DownloadItem to a row click and forwards the click, with the clicked view, to the
 * presenter's clickListener.
 */
package zalsavel;

import android.view.View;

final class DownloadItemClickListener implements View.OnClickListener {
    private final DownloadPresenter presenter;
    private final DownloadItem item;

    public DownloadItemClickListener(DownloadPresenter downloadPresenter, DownloadItem downloadItem) {
        presenter = downloadPresenter;
        item = downloadItem;
    }

    @Override
    public void onClick(View v) {
        // The item passed on is the one captured at construction, not whatever the row shows
        // later.
        presenter.clickListener.onItemClick(v, item);
    }
}
