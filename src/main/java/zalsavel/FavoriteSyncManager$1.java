/*
 * Splits the manga list given to createFavorites into a Pair and emits it once: first every manga
 * with source id 71, then all the others, each in input order. The first list goes to the
 * source-71 create mutations and the second to the other-source ones.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;

final class FavoriteSyncManager$1<T, R> implements Function {
    public static final FavoriteSyncManager$1 INSTANCE = new FavoriteSyncManager$1<>();

    FavoriteSyncManager$1() {
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "mangaList");
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        for (Manga manga : (List<Manga>) list) {
            MangaSource source = manga.getSource();
            // A manga with a null source fails this check, and the exception reaches the
            // subscriber as a stream error.
            Intrinsics.checkExpressionValueIsNotNull(source, "input.source");
            if (source.getId() == 71) {
                arrayList.add(manga);
            } else {
                arrayList2.add(manga);
            }
        }
        return Observable.just(new Pair(arrayList, arrayList2));
    }
}
