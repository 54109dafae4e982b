/*
 * flatMap step used by startSyncWithRemote. When a manager's clear emits, it ignores the value,
 * which must be non-null, and starts that manager's sync.
 */
package zalsavel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

final class RemoteSyncFunction<T, R> implements Function<Boolean, Observable<Boolean>> {
    final InitialSyncManager manager;
    final double progressShare;
    final InitialSyncData data;

    @Override
    public final Observable<Boolean> apply(Boolean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Passes false for local items, together with the stored share and that manager's remote
        // count.
        return this.manager.sync(false, this.progressShare, this.data.remoteCount);
    }

    RemoteSyncFunction(InitialSyncManager manager, double progressShare, InitialSyncData data) {
        this.manager = manager;
        this.progressShare = progressShare;
        this.data = data;
    }
}
