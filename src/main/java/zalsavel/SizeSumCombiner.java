/*
 * Zips the two fetchers' lists into the sum of their sizes, as 480 and 20 give 500. getCounts uses
 * this sum as the remote count.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class SizeSumCombiner<T1, T2, R> implements BiFunction {
    public static final SizeSumCombiner INSTANCE = new SizeSumCombiner();

    @Override
    public final Object apply(Object o, Object o2) {
        List r1 = (List) o;
        List r2 = (List) o2;
        Intrinsics.checkParameterIsNotNull(r1, "r1");
        Intrinsics.checkParameterIsNotNull(r2, "r2");
        return r1.size() + r2.size();
    }
}
