/*
 * BiFunction that joins two lists of recent manga into an android Pair, in argument order.
 * performSync's combineLatest uses it to hand the main-source and other-source fetch results to
 * the sync step together.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import android.util.Pair;

import java.util.List;
import io.reactivex.functions.BiFunction;

final class PairCombiner<T1, T2, R> implements BiFunction<List<RecentManga>, List<RecentManga>, Pair<List<RecentManga>, List<RecentManga>>> {
    public static final PairCombiner instance;

    @Override
    public Pair<List<RecentManga>, List<RecentManga>> apply(List<RecentManga> allRecords, List<RecentManga> otherRecords) {
        return new Pair(allRecords, otherRecords);
    }

    static {
        instance = new PairCombiner();
    }

    PairCombiner() {
        super();
    }
}
