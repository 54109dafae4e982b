package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

/**
 * The chapter download tasks of one manga, in the order they run.
 */
public final class MangaTaskList extends PriorityTaskList<DownloadTask> {
    public final int mangaId;

    public MangaTaskList(int mangaId) {
        this.mangaId = mangaId;
    }

    public synchronized DownloadTask findTask(long taskId) {
        for (DownloadTask task : items) {
            if (task.mId == taskId) {
                return task;
            }
        }
        return null;
    }
}
