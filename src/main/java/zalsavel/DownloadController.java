package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

/**
 * Pauses and resumes the downloads a screen shows (as Pause and Download do in the Downloads tab),
 * and tells the screen, its view, to show them again.
 */
public final class DownloadController {
    public final ChapterDownloadContract.ChapterDownloadView view;

    public DownloadController(ChapterDownloadContract.ChapterDownloadView view) {
        this.view = view;
    }

    public void pause() {
        DownloadHandler.getInstance().pause();
        view.onLoadEnd();
    }

    public void resume() {
        DownloadHandler.getInstance().resume();
        view.onLoadEnd();
    }
}
