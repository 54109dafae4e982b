/*
 * Combines a direction flag and a setting. It stores the Boolean in the shared BooleanRef as a
 * side effect and returns the setting unchanged, so the caller can read both after the combine.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class ReaderCombiner<T1, T2, R> implements BiFunction {
    final Ref.BooleanRef flag;

    @Override
    public final Object apply(Object t1, Object t2) {
        Boolean ltr = (Boolean) t1;
        Integer setting = (Integer) t2;
        Intrinsics.checkParameterIsNotNull(ltr, "isLTRs");
        Intrinsics.checkParameterIsNotNull(setting, "setting");
        // Writing to the BooleanRef is the only way the boolean leaves this function.
        this.flag.element = ltr.booleanValue();
        return setting;
    }

    ReaderCombiner(Ref.BooleanRef flag) {
        this.flag = flag;
    }
}
