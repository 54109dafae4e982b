/*
 * Takes the Pair from SourceSplitter and uploads both lists through syncInBatches with one shared
 * listener. zip emits true once each side has emitted. Each side holds one favoriteType kind, and
 * syncSubList picks the mutation from a chunk's first item, so every chunk gets the mutation that
 * matches its items.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;

final class SubmitBatchesMapper<T, R> implements Function {
    final InitialSyncFavoriteManager favoriteManager;
    final QueryResultListener listener;

    @Override
    public final Object apply(Object o) {
        Pair pair = (Pair) o;
        Intrinsics.checkParameterIsNotNull(pair, "it");
        return Observable.zip(InitialSyncFavoriteManager.syncInBatches(this.favoriteManager, (List) pair.first, this.listener),
                InitialSyncFavoriteManager.syncInBatches(this.favoriteManager, (List) pair.second, this.listener),
                (BiFunction) AlwaysTrueCombiner.INSTANCE);
    }

    SubmitBatchesMapper(InitialSyncFavoriteManager favoriteManager, QueryResultListener listener) {
        this.favoriteManager = favoriteManager;
        this.listener = listener;
    }
}
