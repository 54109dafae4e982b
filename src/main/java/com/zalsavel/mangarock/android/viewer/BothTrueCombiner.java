/*
 * Combines two Boolean stream values into one that is true only when both are true; one shared
 * instance serves every use.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class BothTrueCombiner<T1, T2, R> implements BiFunction {
    public static final BothTrueCombiner INSTANCE = new BothTrueCombiner();

    BothTrueCombiner() {
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        // A null on either side fails this non-null check before the AND is taken.
        Intrinsics.checkParameterIsNotNull((Boolean) t1, "t1");
        Intrinsics.checkParameterIsNotNull((Boolean) t2, "t2");
        return ((Boolean) t1).booleanValue() && ((Boolean) t2).booleanValue();
    }
}
