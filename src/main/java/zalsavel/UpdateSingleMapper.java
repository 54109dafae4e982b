/*
 * Second half of a fromCallable-then-flatMap pair with UpdateSingleCallable. It sends the built
 * update input through the manager's query runner and client with no result callback, and the
 * Observable it returns emits what mutate emits.
 */
package zalsavel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Ref;

public final class UpdateSingleMapper<T, R> implements Function<UpdateUserReadingHistoryInput, Observable<Boolean>> {
    final RecentSyncManager manager;
    final Ref.BooleanRef isNew;

    public UpdateSingleMapper(RecentSyncManager manager, Ref.BooleanRef isNew) {
        this.manager = manager;
        this.isNew = isNew;
    }

    @Override
    public Observable<Boolean> apply(UpdateUserReadingHistoryInput it) {
        // isNew was set by the callable sharing this BooleanRef. true means source 71 and selects
        // createInputRequest; false selects createSingleInputRequest. This matches the choice in
        // updateRecentObservable.
        if (this.isNew.element) {
            return manager.appSyncService
                    .mutate(RecentSyncManager.getAppSyncClient(manager),
                            SyncRequests.Mutations.instance
                                    .createInputRequest(it), (QueryResultListener)null);
        } else {
            return manager.appSyncService
                    .mutate(RecentSyncManager.getAppSyncClient(manager),
                            SyncRequests.Mutations.instance
                                    .createSingleInputRequest(it), (QueryResultListener)null);
        }
    }
}
