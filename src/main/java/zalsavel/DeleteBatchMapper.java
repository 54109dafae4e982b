/*
 * Function that turns a (recent manga, string) pair into a RecentSyncManager.removeNewChapters
 * request on the stored manager, for use inside a flatMap.
 */
package zalsavel;

import kotlin.collections.ArraysKt;
import android.util.Pair;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class DeleteBatchMapper<T, R> implements Function<Pair<RecentManga, String>, Observable<Boolean>> {
    final RecentSyncManager manager;
    final List recentOids;

    public DeleteBatchMapper(RecentSyncManager manager, List recentOids) {
        this.manager = manager;
        this.recentOids = recentOids;
    }

    @Override
    public Observable<Boolean> apply(Pair<RecentManga, String> p) {
        // The pair's string goes in as a one-item third argument, and the stored list goes in as
        // the fifth. removeNewChapters converts the fifth from ids to oids and keeps the string
        // only if it appears among them.
        final List chapterOids = ArraysKt.toList(new String[]{(String)p.second});
        return RecentSyncManager.removeNewChapters(manager, (RecentManga)p.first,
                chapterOids, true,
                recentOids);
    }
}
