package zalsavel;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Joins the two upload results into one true once both sides have emitted. Their values are
 * ignored.
 */
final class AlwaysTrueCombiner<T1, T2, R> implements BiFunction {
    public static final AlwaysTrueCombiner INSTANCE = new AlwaysTrueCombiner();

    @Override
    public final Object apply(Object o, Object o2) {
        Boolean bool = (Boolean) o;
        Boolean bool2 = (Boolean) o2;
        Intrinsics.checkParameterIsNotNull(bool, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(bool2, "<anonymous parameter 1>");
        return true;
    }
}
