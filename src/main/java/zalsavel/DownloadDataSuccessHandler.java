/*
 * Success path of the download preparation stream: it takes the MangaItemState from
 * DownloadDataEmitter and either opens the chapter download dialog or shows a short message, then
 * clears the loading UI that startDownload set up. The callback passed to startDownload runs when
 * that dialog is dismissed.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListDialogFragment;
import io.reactivex.functions.Consumer;

final class DownloadDataSuccessHandler implements Consumer {
    private final DownloadHelper downloadHelper;
    private final Context context;
    private final Runnable runnable;
    private final boolean chapterListFlag;

    public DownloadDataSuccessHandler(DownloadHelper downloadHelper, Context context, Runnable runnable, boolean chapterListFlag) {
        this.downloadHelper = downloadHelper;
        this.context = context;
        this.runnable = runnable;
        this.chapterListFlag = chapterListFlag;
    }

    @Override
    public final void accept(Object obj) {
        MangaItemState it = (MangaItemState)obj;
        // A positive row count opens DownloadChapterListDialogFragment, which needs an
        // AppCompatActivity for its fragment manager; with any other context nothing is shown. The
        // dismiss listener is attached after show and wraps the caller's runnable.
        if (it.position > 0) {
            if (context instanceof android.support.v7.app.AppCompatActivity) {
                DownloadChapterListDialogFragment dialog = DownloadChapterListDialogFragment.newInstance(it, chapterListFlag);
                dialog.show(((android.support.v7.app.AppCompatActivity)context).getSupportFragmentManager(), "DeleteChapterDialog");
                dialog.dismissListener = new DownloadDialogDismissListener(runnable);
            }
        } else if (context instanceof BaseActivity) {
            ((BaseActivity)context).showMessage(R.string.download_chapters_exit_dialog_content);
        }

        // Runs for both outcomes; it is skipped while the activity is finishing.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity)context;
            if (!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.originalOrientation);
            }
        }
    }
}
