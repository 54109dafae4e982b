/*
 * Takes the Pair of source-71 and other-source manga from createFavorites and starts the chunked
 * create requests for both lists. It emits TRUE once both sides have emitted. Unlike the delete
 * path, neither side is moved to an IO scheduler here.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;

final class FavoriteSyncManager$CreateSplit<T, R> implements Function {
    final FavoriteSyncManager this$0;

    @Override
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkParameterIsNotNull(pair, "p");
        // If either side fails, zip ends the chain with that error.
        return Observable.zip((ObservableSource) FavoriteSyncManager.createFavoritesObservable(this$0, (List) pair.first),
                (ObservableSource) FavoriteSyncManager.createFavoritesObservable(this$0, (List) pair.second),
                (BiFunction) FavoriteSyncManager$CreateSplit$4.INSTANCE);
    }

    FavoriteSyncManager$CreateSplit(FavoriteSyncManager manager) {
        this$0 = manager;
    }
}
