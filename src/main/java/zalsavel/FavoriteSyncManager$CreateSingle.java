/*
 * Maps one manga, loaded by updateSingleFavorite when a favorite is added, to its create request.
 * Both branches build the same CreateFavoritesInput of oid, source id and update time. Source id
 * 71 wraps it in CreateFavoriteMutation and every other source in
 * CreateOtherSourceFavoriteMutation. The request goes through the manager's query runner and
 * AppSync client, and the caller flattens the returned Observable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.apollographql.apollo.api.Input;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo.api.Mutation;

final class FavoriteSyncManager$CreateSingle<T, R> implements Function {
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
            CreateFavoritesInput.Builder builder = new CreateFavoritesInput.Builder();
            builder.oid = manga.getOid();
            MangaSource source2 = manga.getSource();
            Intrinsics.checkExpressionValueIsNotNull(source2, "manga.source");
            builder.sourceId = source2.getId();
            DateUtils.DateHelper dateHelper = DateUtils.helper;
            // lastUpdate is multiplied by 1000 before formatting, so it is treated as seconds:
            // 1500 becomes 1,500,000 ms. The long literal makes the product a long.
            String formatMillis = DateUtils.DateHelper.formatMillis(manga.getLastUpdate() * 1000L);
            // fromNullable accepts the formatted time even when it is null.
            builder.updatedAt = Input.fromNullable(formatMillis);
            CreateFavoritesInput build = builder.build();
            CreateFavoriteMutation.Builder builder2 = CreateFavoriteMutation.builder();
            builder2.input = build;
            Mutation graphqlMutation = (Mutation) new CreateFavoriteMutation(builder2.input);
            result = FavoriteSyncManager.getAppSyncService(this$0).mutate(FavoriteSyncManager.getAppSyncClient(this$0), graphqlMutation, null);
        } else {
            // Builds the same input as the branch above; only the mutation type that wraps it
            // differs.
            SyncRequests.Mutations.Factory syncRequestFactory2 = SyncRequests.Mutations.instance;
            Intrinsics.checkParameterIsNotNull(manga, "manga");
            CreateFavoritesInput.Builder builder3 = new CreateFavoritesInput.Builder();
            builder3.oid = manga.getOid();
            MangaSource source3 = manga.getSource();
            Intrinsics.checkExpressionValueIsNotNull(source3, "manga.source");
            builder3.sourceId = source3.getId();
            DateUtils.DateHelper dateHelper2 = DateUtils.helper;
            String formatMillis2 = DateUtils.DateHelper.formatMillis(manga.getLastUpdate() * 1000L);
            builder3.updatedAt = Input.fromNullable(formatMillis2);
            CreateFavoritesInput build2 = builder3.build();
            CreateOtherSourceFavoriteMutation.Builder builder4 = CreateOtherSourceFavoriteMutation.builder();
            builder4.input = build2;
            Mutation graphqlMutation2 = (Mutation) new CreateOtherSourceFavoriteMutation(builder4.input);
            result = FavoriteSyncManager.getAppSyncService(this$0).mutate(FavoriteSyncManager.getAppSyncClient(this$0), graphqlMutation2, null);
        }
        // Each item this Observable emits reaches the success consumer, which only logs it.
        return result;
    }

    FavoriteSyncManager$CreateSingle(FavoriteSyncManager manager) {
        this$0 = manager;
    }
}
