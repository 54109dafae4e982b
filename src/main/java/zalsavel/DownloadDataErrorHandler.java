/*
 * Error path of the download preparation stream: it logs the failure, undoes the loading UI that
 * startDownload set up, and offers a dialog whose Retry button calls startDownload again with the
 * same manga, chapter, callback and flag.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class DownloadDataErrorHandler implements Consumer {
    private final DownloadHelper downloadHelper;
    private final Context context;
    private final int mangaId;
    private final int chapterId;
    private final Runnable runnable;
    private final boolean downloadAll;

    public DownloadDataErrorHandler(DownloadHelper downloadHelper, Context context, int mangaId, int chapterId, Runnable runnable, boolean downloadAll) {
        this.downloadHelper = downloadHelper;
        this.context = context;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.runnable = runnable;
        this.downloadAll = downloadAll;
    }

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable)obj;
        DownloadHelper.logger.error(it, "Prepare data for download error");
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity)context;
            // The progress dialog and orientation are restored only for a BaseActivity that is not
            // finishing; any other context goes straight to the dialog.
            if (!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.originalOrientation);
            }
        }
        // Cancel is the positive button and has no listener, so it only closes the dialog; Retry
        // sits on the negative button.
        ErrorDialogs.buildErrorDialog(this.context, it, 0, 0)
                .setCancelable(true)
                .setPositiveButton(R.string.common_Cancel, null)
                .setNegativeButton(R.string.common_Retry, new RetryDownloadClickListener(this.downloadHelper, context, this.mangaId, this.chapterId, this.runnable, this.downloadAll))
                .show();
    }
}
