/*
 * Defers binding a view to a DownloadCustomEmptyHolder: running it calls the static bindView with
 * the holder and view, both fixed when the runnable was created.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadCustomEmptyHolder;

public final class EmptyHolderViewRunnable implements Runnable {
    private final DownloadCustomEmptyHolder holder;
    private final View view;

    public EmptyHolderViewRunnable(DownloadCustomEmptyHolder downloadCustomEmptyHolder, View view) {
        holder = downloadCustomEmptyHolder;
        this.view = view;
    }

    @Override
    public void run() {
        DownloadCustomEmptyHolder.bindView(holder, this.view);
    }
}
