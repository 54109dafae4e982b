/*
 * Joins the two lists fetched by syncFavorites into one Pair: the listFavorites records first and
 * the listOtherSourceFavorites records second. The save step reads them in that order. A null list
 * fails the check and sends the sync to its error callback.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.BiFunction;
import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;

final class FavoriteSyncManager$13<T1, T2, R> implements BiFunction {
    public static final FavoriteSyncManager$13 INSTANCE = new FavoriteSyncManager$13<>();

    FavoriteSyncManager$13() {
    }

    @Override
    public final Object apply(Object first, Object second) {
        List sourceFavorites = (List) first;
        List otherSourceFavorites = (List) second;
        Intrinsics.checkParameterIsNotNull(sourceFavorites, "l1");
        Intrinsics.checkParameterIsNotNull(otherSourceFavorites, "l2");
        FavoriteSyncManager.getLogger().debug("FavoriteSyncManager - UPDATED AT ------ received data from cloud", new Object[0]);
        return new Pair<>(sourceFavorites, otherSourceFavorites);
    }
}
