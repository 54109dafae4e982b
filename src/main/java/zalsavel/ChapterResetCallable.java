package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.concurrent.Callable;

/**
 * Stops the running page load of a chapter the reader loads again; gives the chapter id on.
 */
public final class ChapterResetCallable implements Callable<Integer> {
    private final DownloadHandler handler;
    private final int chapterId;

    public ChapterResetCallable(DownloadHandler handler, int chapterId) {
        this.handler = handler;
        this.chapterId = chapterId;
    }

    @Override
    public Integer call() {
        return handler.resetChapter(chapterId);
    }
}
