/*
 * Turns the list of chunk request Observables built for one delete into a single Observable of
 * TRUE.
 */
package zalsavel;

import java.util.ArrayList;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

final class FavoriteSyncManager$10<T, R> implements Function {
    public static final FavoriteSyncManager$10 INSTANCE = new FavoriteSyncManager$10<>();

    FavoriteSyncManager$10() {
    }

    @Override
    public final Object apply(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkParameterIsNotNull(arrayList, "it");
        if (!arrayList.isEmpty()) {
            // zip emits TRUE once every chunk request has emitted an item.
            return Observable.zip((Iterable) arrayList, (Function) FavoriteSyncManager$10$3.INSTANCE);
        }
        // zip over no sources would complete without an item, so TRUE is emitted directly instead.
        return Observable.just(Boolean.TRUE);
    }
}
