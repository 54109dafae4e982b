/*
 * Callable that reads the cached recent manga at index and resolves its chapter id to a chapter
 * oid through the manager's cache. It returns both as a pair, which is the input shape
 * DeleteBatchMapper takes.
 */
package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.concurrent.Callable;

public final class RecentMangaWithChapterCallable implements Callable<Pair<RecentManga, String>> {
    final RecentSyncManager manager;
    final int index;

    @Override
    public Pair<RecentManga, String> call() {
        // Runs on whichever thread calls call(), so a blocking cache read stays off the
        // subscriber's thread when used with fromCallable.
        final RecentManga recentManga = manager.cacheService.getRecentManga(index);
        final String chapterOid =
                manager.cacheService.getChapterOidFromId(recentManga.getChapId());
        return new Pair<>(recentManga, chapterOid);
    }

    public RecentMangaWithChapterCallable(RecentSyncManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }
}
