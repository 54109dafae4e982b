/*
 * Maps one manga, loaded by updateSingleFavorite when a favorite is removed, to its delete
 * request. Source id 71 gets DeleteFavoriteMutation and every other source gets
 * DeleteOtherSourceFavoriteMutation. Both carry only the manga's oid and are sent through the
 * manager's query runner and AppSync client.
 */
package zalsavel;

import com.apollographql.apollo.api.Mutation;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

final class FavoriteSyncManager$11<T, R> implements Function {
    /**
     * Manager whose query runner and client send the request.
     */
    final FavoriteSyncManager this$0;

    @Override
    public final Object apply(Object obj) {
        Manga manga = (Manga) obj;
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        MangaSource source = manga.getSource();
        Intrinsics.checkExpressionValueIsNotNull(source, "manga.source");
        Observable result;
        if (source.getId() == 71) {
            SyncRequests.Mutations.Factory syncRequestFactory = SyncRequests.Mutations.instance;
            Intrinsics.checkParameterIsNotNull(manga, "manga");
            DeleteFavoriteMutation.Builder builder = DeleteFavoriteMutation.builder();
            builder.seriesOID = manga.getOid();
            // A null oid throws here. Inside flatMap this becomes an error for the caller's error
            // consumer, which logs it, and no request is sent.
            if (builder.seriesOID == null) {
                throw new NullPointerException(String.valueOf("seriesOID == null"));
            }
            Mutation graphqlMutation = (Mutation) new DeleteFavoriteMutation(builder.seriesOID);
            result = FavoriteSyncManager.getAppSyncService(this$0).mutate(FavoriteSyncManager.getAppSyncClient(this$0), graphqlMutation, null);
        } else {
            SyncRequests.Mutations.Factory syncRequestFactory = SyncRequests.Mutations.instance;
            Intrinsics.checkParameterIsNotNull(manga, "manga");
            DeleteOtherSourceFavoriteMutation.Builder builder = DeleteOtherSourceFavoriteMutation.builder();
            builder.seriesOID = manga.getOid();
            if (builder.seriesOID == null) {
                throw new NullPointerException(String.valueOf("seriesOID == null"));
            }
            Mutation graphqlMutation = (Mutation) new DeleteOtherSourceFavoriteMutation(builder.seriesOID);
            result = FavoriteSyncManager.getAppSyncService(this$0).mutate(FavoriteSyncManager.getAppSyncClient(this$0), graphqlMutation, null);
        }
        // Each item this Observable emits reaches the success consumer, which posts the removed
        // event.
        return result;
    }

    FavoriteSyncManager$11(FavoriteSyncManager manager) {
        this$0 = manager;
    }
}
