/*
 * Zip combiner that ignores the values it receives, which must be a non-null array, and always
 * yields Boolean.TRUE.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class AlwaysTrueFunction<T, R> implements Function<Object[], R> {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    AlwaysTrueFunction() {
    }

    @Override
    public final R apply(Object[] t) {
        Intrinsics.checkParameterIsNotNull(t, "it");
        return (R) Boolean.TRUE;
    }
}
