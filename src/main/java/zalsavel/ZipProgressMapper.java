/*
 * Splits the sync stage's progressWeight between uploading pair.first and saving pair.second
 * locally, in proportion to their sizes. It then runs the upload and, after it emits, the local
 * save. When both lists are empty, the whole share is added at once and nothing is sent or saved.
 * The two weights are held in DoubleRefs that the progress listeners read as results arrive.
 */
package zalsavel;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class ZipProgressMapper<T, R> implements Function {
    final InitialSyncStepMapper parent;

    @Override
    public final Object apply(Object o) {
        Pair pair = (Pair) o;
        Intrinsics.checkParameterIsNotNull(pair, "pair");
        Logger logger = AppLogger.logger;
        StringBuilder sb = new StringBuilder("INITIAL_SYNC - FAVORITES: start zipping ");
        Thread threadCurrentThread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(threadCurrentThread, "Thread.currentThread()");
        logger.log(sb.append(threadCurrentThread.getName()).toString(), new Object[0]);
        // i is the item count of both lists; the weights stay 0 when it is 0, which avoids
        // dividing by zero.
        int i = ((ArrayList) pair.first).size() + ((ArrayList) pair.second).size();
        Ref.DoubleRef cloudWeight = new Ref.DoubleRef();
        cloudWeight.element = 0.0D;
        Ref.DoubleRef cacheWeight = new Ref.DoubleRef();
        cacheWeight.element = 0.0D;
        if (i > 0) {
            // Example: 30 to upload, 70 to save and progressWeight 0.5 give i = 100, cloud 15 and
            // cache 35. Together they make 50, which is 100 × progressWeight.
            cloudWeight.element = 100.0 * ((ArrayList) pair.first).size() * this.parent.progressWeight / (double) i;
            cacheWeight.element = 100.0 * ((ArrayList) pair.second).size() * this.parent.progressWeight / (double) i;
        }
        Observable observable;
        Observable observableCloud;
        // Both weights are 0 only when both lists are empty or progressWeight is 0. The full share
        // is then added here, so the stage still reaches its total.
        if (cloudWeight.element == 0.0D && cacheWeight.element == 0.0D) {
            this.parent.favoriteManager.syncHandler.addProgress(100.0 * this.parent.progressWeight);
            observableCloud = Observable.just(true);
            observable = observableCloud;
        } else {
            Logger cloudLogger = AppLogger.logger;
            StringBuilder sb2 = new StringBuilder("INITIAL_SYNC_PROGRESS - FAVORITES: toCloudWeight: ");
            double value = cloudWeight.element;
            Thread threadCurrentThread2 = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull(threadCurrentThread2, "Thread.currentThread()");
            cloudLogger.log(sb2.append(value).append(' ').append(threadCurrentThread2.getName()).toString(), new Object[0]);
            Logger cacheLogger = AppLogger.logger;
            StringBuilder sb3 = new StringBuilder("INITIAL_SYNC_PROGRESS - FAVORITES: toCacheWeight ");
            double value2 = cacheWeight.element;
            Thread threadCurrentThread3 = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull(threadCurrentThread3, "Thread.currentThread()");
            cacheLogger.log(sb3.append(value2).append(' ').append(threadCurrentThread3.getName()).toString(), new Object[0]);
            InitialSyncFavoriteManager favoriteManager = this.parent.favoriteManager;
            List listSyncedRemote = (List) pair.first;
            // The listener shares cloudWeight and the pair, so each mutation result adds its part
            // of the upload share.
            QueryResultListener queryResultListener = new RemoteProgressListener(this, cloudWeight, pair);

            Function submitBatches = new SubmitBatchesMapper(favoriteManager, queryResultListener);
            // pair.first is split by favoriteType before upload, so each batch holds items of one
            // kind.
            Observable uploadObservable = Observable
                    .fromCallable(new SourceSplitter(listSyncedRemote))
                    .flatMap(
                            submitBatches
                    );
            Intrinsics.checkExpressionValueIsNotNull(uploadObservable, "Observable.fromCallable \u2026}\n            )\n        }");

            Function cacheSaver = new LocalCacheSaver(this, pair, cacheWeight);
            // The save runs in flatMap on the upload's emission, so local writes start only after
            // the upload has emitted.
            observable = uploadObservable
                    .flatMap(
                            cacheSaver
                    );
        }
        return observable;
    }

    ZipProgressMapper(InitialSyncStepMapper ux) {
        this.parent = ux;
    }
}
