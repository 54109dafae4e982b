/*
 * Defers a refresh of one DownloadCustomEmptyHolder: running it calls the holder class's static
 * refresh with the holder captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadCustomEmptyHolder;

public final class EmptyHolderRunnable implements Runnable {
    private final DownloadCustomEmptyHolder holder;

    public EmptyHolderRunnable(DownloadCustomEmptyHolder downloadCustomEmptyHolder) {
        holder = downloadCustomEmptyHolder;
    }

    @Override
    public void run() {
        DownloadCustomEmptyHolder.refresh(holder);
    }
}
