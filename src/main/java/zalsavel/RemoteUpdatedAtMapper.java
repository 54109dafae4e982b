/*
 * Writes the whole remote list locally on the path without skipCache. ProgressReporter turns the
 * save counts into progress. It then logs the cache service's updatedAt and emits true, so the
 * stage ends only after the syncData$default call returns.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

final class RemoteUpdatedAtMapper<T, R> implements Function {
    final InitialSyncStepMapper parent;

    @Override
    public final Object apply(Object listResponse) {
        Intrinsics.checkParameterIsNotNull((List) listResponse,
                "listResponse");
        SyncStateStore.syncData$default(
                this.parent.favoriteManager.cacheService, (List) listResponse,
                new ProgressReporter(this), null, 4, null);
        Logger logger = AppLogger.logger;
        StringBuilder sb = new StringBuilder("InitialSyncFavoriteManager --- MRSource UpdatedAt: ");
        String cachedSyncDate = this.parent.favoriteManager.cacheService.getUpdatedAt();
        logger.log(sb.append(cachedSyncDate).toString(), new Object[0]);
        return Observable.just(true);
    }

    RemoteUpdatedAtMapper(InitialSyncStepMapper ux) {
        this.parent = ux;
    }
}
