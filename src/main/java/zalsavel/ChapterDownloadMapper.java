/*
 * Maps each upstream chapter id to the observable of download states that
 * DownloadHandler.reloadChapter returns for it. An operator such as flatMap can then merge those
 * states into one stream.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Loads the pages of a reset chapter again.
 */
public final class ChapterDownloadMapper implements Function<Integer, ObservableSource<DownloadState>> {
    private final DownloadHandler handler;

    public ChapterDownloadMapper(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public ObservableSource<DownloadState> apply(Integer chapterId) {
        return handler.reloadChapter(chapterId);
    }
}
