/*
 * Zip function for syncInBatches: checks that the array of batch results is not null, ignores its
 * contents and returns true.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class AlwaysTrueArrayMapper<T, R> implements Function {
    public static final AlwaysTrueArrayMapper INSTANCE = new AlwaysTrueArrayMapper();

    @Override
    public final Object apply(Object o) {
        Intrinsics.checkParameterIsNotNull((Object[]) o, "it");
        return true;
    }
}
