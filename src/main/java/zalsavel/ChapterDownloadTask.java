package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lets go of the reader's pages of chapters it no longer shows. flag is 2 when the title deletes
 * read chapters and the chapter is read: its download is then marked for auto delete.
 */
public final class ChapterDownloadTask implements Callable<List<Integer>> {
    private final DownloadHandler handler;
    private final Collection<Integer> chapterIds;
    public final int flag;

    public ChapterDownloadTask(DownloadHandler handler, Collection<Integer> chapterIds, int flag) {
        this.handler = handler;
        this.chapterIds = chapterIds;
        this.flag = flag;
    }

    @Override
    public List<Integer> call() {
        if (flag == 2) {
            handler.markAutoDelete(chapterIds);
        }
        return handler.releaseChapters(chapterIds);
    }
}
