/*
 * First step of the skipCache path, after the remote list is read. It loads the local mangas of
 * the favorite data source's user with the BASIC_INFO and CHAPTERS sections. Each emission is then
 * mapped through FavoriteLocalMerger with the cache service and the remote list, and
 * ZipProgressMapper next casts the result to a Pair.
 */
package zalsavel;

import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

final class LocalFavoriteMapper<T, R> implements Function {
    final InitialSyncStepMapper parent;

    @Override
    public final Object apply(Object o) {
        List listResponse = (List) o;
        Intrinsics.checkParameterIsNotNull(listResponse, "listResponse");
        FavoriteCacheService cacheService = this.parent.favoriteManager.cacheService;
        // Repeats the null check above on the same list.
        Intrinsics.checkParameterIsNotNull(listResponse, "listResponse");
        MangaDataStore dataStore = cacheService.dataStore;
        FavoriteDataSource favoriteDataSource = cacheService.favoriteDataSource;
        Intrinsics.checkExpressionValueIsNotNull(favoriteDataSource, "favoriteDataSource");
        Observable mangas = dataStore.getMangas(favoriteDataSource.getUserId(),
                MangaSection.listOf(MangaSection.BASIC_INFO, MangaSection.CHAPTERS));

        Function merger = new FavoriteLocalMerger<>(cacheService, listResponse);
        Observable mapper = mangas.map(
                merger);
        return mapper;
    }

    LocalFavoriteMapper(InitialSyncStepMapper ux) {
        this.parent = ux;
    }
}
