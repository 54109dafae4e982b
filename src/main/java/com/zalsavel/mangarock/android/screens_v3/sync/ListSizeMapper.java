/*
 * Maps an emitted list to its size; getSyncCounts uses it to turn the recent list into a count,
 * and a null list throws.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ListSizeMapper<T, R> implements Function<List<?>, Integer> {
    public static final ListSizeMapper INSTANCE = new ListSizeMapper();

    public final Integer apply(List<?> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return list.size();
    }
}
