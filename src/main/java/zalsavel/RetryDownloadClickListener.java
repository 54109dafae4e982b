/*
 * Retry button of the download error dialog. It calls startDownload again with the arguments
 * captured when the error occurred, so the restriction, sharing and login checks run again before
 * any data is reloaded.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;

final class RetryDownloadClickListener implements DialogInterface.OnClickListener {
    private final DownloadHelper downloadHelper;
    private final Context context;
    private final int mangaId;
    private final int chapterId;
    private final Runnable runnable;
    private final boolean downloadAll;

    public RetryDownloadClickListener(DownloadHelper downloadHelper, Context context, int mangaId, int chapterId, Runnable runnable, boolean downloadAll) {
        this.downloadHelper = downloadHelper;
        this.context = context;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.runnable = runnable;
        this.downloadAll = downloadAll;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A failed retry builds a new error handler and dialog.
        downloadHelper.startDownload(context, mangaId, chapterId, runnable, downloadAll);
    }
}
