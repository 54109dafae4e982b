/*
 * Reads the cached recent manga at index, resolves its chapter oid and builds an update input with
 * showInRecent taken from BooleanFlag.TRUE. As a side effect it stores in the shared isNew flag
 * whether the manga comes from source 71.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Ref;

public final class UpdateSingleCallable implements Callable<UpdateUserReadingHistoryInput> {
    final RecentSyncManager manager;
    final int index;
    final Ref.BooleanRef isNew;

    public UpdateSingleCallable(RecentSyncManager manager, int index, Ref.BooleanRef isNew) {
        this.manager = manager;
        this.index = index;
        this.isNew = isNew;
    }

    @Override
    public UpdateUserReadingHistoryInput call() {
        final RecentManga recentManga = manager.cacheService.getRecentManga(index);
        final String chapterOid =
                manager.cacheService.getChapterOidFromId(recentManga.getChapId());
        // This must be written before UpdateSingleMapper runs with the same BooleanRef, because
        // the mapper reads it to choose between the create-style and single-update requests.
        this.isNew.element = recentManga.getSourceId() == RecentSyncManager.OTHER_REVISED_SOURCE_ID;
        return RecentSyncManager.buildUpdateInput(manager, recentManga, chapterOid,
                BooleanFlag.TRUE.value);
    }
}
