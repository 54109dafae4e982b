package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Passes the setting through unchanged. As a side effect it stores isLTRs in the shared flag.
 */
final class ReaderCombiner<T1, T2, R> implements BiFunction {
    final Ref.BooleanRef flag;

    @Override
    public final Object apply(Object obj1, Object obj2) {
        Boolean bool = (Boolean) obj1;
        Integer num = (Integer) obj2;
        Intrinsics.checkParameterIsNotNull(bool, "isLTRs");
        Intrinsics.checkParameterIsNotNull(num, "setting");
        this.flag.element = bool.booleanValue();
        return num;
    }

    ReaderCombiner(Ref.BooleanRef flag) {
        this.flag = flag;
    }
}
