package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Puts chapters of a title that already have a stored download task back in the download
 * engine's queue (DownloadHandler), with their stored pages; a page already fetched is not
 * fetched again. Chapters without a stored task are left out.
 */
public final class MangaDownloadQueue {
    private static MangaDownloadQueue instance;

    public static synchronized MangaDownloadQueue getInstance() {
        if (instance == null) {
            instance = new MangaDownloadQueue();
        }
        return instance;
    }

    private MangaDownloadQueue() {
    }

    /**
     * With retry, the tasks start over as pending (status 190) and their retry count is cleared;
     * a downloaded chapter (status 200) is never queued again.
     */
    public void enqueue(int mangaId, Collection<Integer> chapterIds, boolean retry) throws Exception {
        DownloadCache cache = CacheServices.getDownloadCache();
        MangaDownloadInfo info = cache.getInfoByMangaId(mangaId);
        if (info == null || chapterIds == null || chapterIds.isEmpty()) {
            return;
        }
        List<DownloadTask> tasks = new ArrayList<>();
        for (DownloadTask task : cache.getTasksByMangaId(mangaId)) {
            if (!chapterIds.contains(task.mChapterId) || task.mStatus == 200 || task.mDeleted == 1) {
                continue;
            }
            task.setRequests(cache.getRequestsForTask(task));
            if (retry) {
                task.mStatus = 190;
                task.mNumRetries = 0;
                task.mRetryTime = 0L;
            }
            cache.updateTask(task);
            tasks.add(task);
        }
        if (!tasks.isEmpty()) {
            DownloadHandler.getInstance().download(info, tasks);
        }
    }
}
