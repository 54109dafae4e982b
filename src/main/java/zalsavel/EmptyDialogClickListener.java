/*
 * Forwards a dialog button click, with the dialog and the clicked button's which value, to the
 * static onDialogClick of DownloadCustomEmptyHolder, for the holder captured at construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadCustomEmptyHolder;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    private final DownloadCustomEmptyHolder holder;

    public EmptyDialogClickListener(DownloadCustomEmptyHolder downloadCustomEmptyHolder) {
        holder = downloadCustomEmptyHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadCustomEmptyHolder.onDialogClick(holder, dialog, which);
    }
}
