/*
 * Combiner for createFavorites. It waits for both the source-71 and the other-source create
 * streams and yields TRUE for each pair of results. A null result fails the check and becomes a
 * stream error.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class FavoriteSyncManager$CreateSplit$4<T1, T2, R> implements BiFunction {
    public static final FavoriteSyncManager$CreateSplit$4 INSTANCE = new FavoriteSyncManager$CreateSplit$4<>();

    FavoriteSyncManager$CreateSplit$4() {
    }

    @Override
    public final Object apply(Object first, Object second) {
        Boolean firstResult = (Boolean) first;
        Boolean secondResult = (Boolean) second;
        Intrinsics.checkParameterIsNotNull(firstResult, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(secondResult, "<anonymous parameter 1>");
        return Boolean.valueOf(true);
    }
}
