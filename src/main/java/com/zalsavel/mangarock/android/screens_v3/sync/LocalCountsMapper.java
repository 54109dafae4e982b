package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.Pair2;


/**
 * Turns each local counts pair into a one-shot stream of screen rows. The counts field keeps the
 * pair given at construction, separate from local.
 */
final class LocalCountsMapper<T, R> implements Function<Pair2<Integer, Integer>, Flowable> {
    Pair2<Integer, Integer> counts;
    SyncViewFragment fragment;

    LocalCountsMapper(SyncViewFragment syncViewFragment, Pair2 pair2) {
        this.fragment = syncViewFragment;
        this.counts = pair2;
    }

    @Override
    public final Flowable apply(Pair2<Integer, Integer> local) {
        Intrinsics.checkNotNullParameter(local, "local");
        return Flowable.fromCallable(new SyncItemsCallable(this, local));
    }
}
