package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Second stage of sync, run after the sync state is cleared. Without skipCache, the
 * remote list is fetched right here, blocking the current thread, and is written locally. With
 * skipCache, the fetch is deferred, merged with local data, uploaded and then cached.
 */
final class InitialSyncStepMapper<T, R> implements Function {
    final InitialSyncFavoriteManager favoriteManager;
    final boolean skipCache;
    final int remoteCount;
    final double progressWeight;

    @Override
    public final Object apply(Object it) {
        Intrinsics.checkParameterIsNotNull((Boolean) it, "it");
        Logger logger = AppLogger.logger;
        StringBuilder sb = new StringBuilder("INITIAL_SYNC - FAVORITES called initial sync ");
        Thread threadCurrentThread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(threadCurrentThread, "Thread.currentThread()");
        logger.log(sb.append(threadCurrentThread.getName()).toString(), new Object[0]);
        Observable initialSyncObservable;
        if (!this.skipCache) {
            List allData = InitialSyncFavoriteManager.fetchFavoriteList(this.favoriteManager,
                    this.remoteCount);
            initialSyncObservable = Observable.just(allData)
                    .flatMap(new RemoteUpdatedAtMapper(this));
        } else {
            Function localMapper = new LocalFavoriteMapper(this);
            initialSyncObservable = Observable
                    .fromCallable(new FavoriteListCallable(this))
                    .flatMap(
                            localMapper
                    )
                    .flatMap(
                            new ZipProgressMapper(this)
                    );
        }
        return initialSyncObservable;
    }

    InitialSyncStepMapper(InitialSyncFavoriteManager favoriteManager, boolean skipCache, int remoteCount, double progressWeight) {
        this.favoriteManager = favoriteManager;
        this.skipCache = skipCache;
        this.remoteCount = remoteCount;
        this.progressWeight = progressWeight;
    }
}
