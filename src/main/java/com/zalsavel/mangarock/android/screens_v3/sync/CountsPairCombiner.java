/*
 * Zip combiner for getSyncCounts that pairs a favorite count with a recent count, favorite as
 * first and recent as second; a null count throws before the pair is built.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;


final class CountsPairCombiner<T1, T2, R> implements BiFunction<Integer, Integer, Pair<? extends Integer, ? extends Integer>> {
    public static final CountsPairCombiner INSTANCE = new CountsPairCombiner();

    public final Pair<Integer, Integer> apply(Integer favorite, Integer recent) {
        Intrinsics.checkNotNullParameter(favorite, "favorite");
        Intrinsics.checkNotNullParameter(recent, "recent");
        return new Pair<>(favorite, recent);
    }
}
