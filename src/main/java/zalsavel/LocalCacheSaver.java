/*
 * Last step of the skipCache path, run after the upload emits. It writes pair.second through
 * syncData$default with a LocalCacheProgressListener, which scales each saved count by
 * cacheWeight, and emits true after that call returns. cacheWeight is the same DoubleRef that
 * ZipProgressMapper filled, so the local save adds the local share of progress.
 */
package zalsavel;

import android.util.Pair;

import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class LocalCacheSaver<T, R> implements Function {
    final ZipProgressMapper parent;
    final Pair pair;
    final Ref.DoubleRef cacheWeight;

    @Override
    public final Object apply(Object it) {
        Intrinsics.checkParameterIsNotNull((Boolean) it, "it");
        Logger logger = AppLogger.logger;
        StringBuilder sb = new StringBuilder("InitialSyncFavoriteManager - FAVORITES: save to local cache ");
        Thread threadCurrentThread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(threadCurrentThread, "Thread.currentThread()");
        logger.log(sb.append(threadCurrentThread.getName()).toString(), new Object[0]);
        // The list saved is the second half of the pair; the first half was the one uploaded.
        SyncStateStore.syncData$default(
                this.parent.parent.favoriteManager.cacheService, (List) this.pair.second,
                new LocalCacheProgressListener(this), null, 4, null);
        return Observable.just(true);
    }

    LocalCacheSaver(ZipProgressMapper o, Pair pair, Ref.DoubleRef doubleRef) {
        this.parent = o;
        this.pair = pair;
        this.cacheWeight = doubleRef;
    }
}
