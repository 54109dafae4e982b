/*
 * Combiner for zipping the chunk requests of a delete. It ignores the array of chunk results and
 * turns each completed round into TRUE.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class FavoriteSyncManager$10$3<T, R> implements Function {
    public static final FavoriteSyncManager$10$3 INSTANCE = new FavoriteSyncManager$10$3<>();

    FavoriteSyncManager$10$3() {
    }

    @Override
    public final Object apply(Object obj) {
        Object[] objArr = (Object[]) obj;
        Intrinsics.checkParameterIsNotNull(objArr, "it");
        return Boolean.TRUE;
    }
}
