/*
 * Maps a pair of local counts to a deferred Flowable that builds the sync screen rows with
 * SyncItemsCallable only on subscription. The pair given to the constructor is kept separately and
 * feeds the reading-progress message.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;


final class LocalCountsMapper<T, R> implements Function<Pair<Integer, Integer>, Flowable> {
    Pair<Integer, Integer> counts;
    SyncViewFragment fragment;

    LocalCountsMapper(SyncViewFragment syncViewFragment, Pair counts) {
        this.fragment = syncViewFragment;
        this.counts = counts;
    }

    @Override
    public final Flowable apply(Pair<Integer, Integer> local) {
        Intrinsics.checkNotNullParameter(local, "local");
        return Flowable.fromCallable(new SyncItemsCallable(this, local));
    }
}
