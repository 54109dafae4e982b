/*
 * Zip function for SubmitBatchesMapper. Both upload results are cast to Boolean and must be
 * non-null, else checkParameterIsNotNull throws; their values are ignored and true is returned.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class AlwaysTrueCombiner<T1, T2, R> implements BiFunction {
    public static final AlwaysTrueCombiner INSTANCE = new AlwaysTrueCombiner();

    @Override
    public final Object apply(Object first, Object second) {
        Boolean firstResult = (Boolean) first;
        Boolean secondResult = (Boolean) second;
        Intrinsics.checkParameterIsNotNull(firstResult, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(secondResult, "<anonymous parameter 1>");
        return true;
    }
}
