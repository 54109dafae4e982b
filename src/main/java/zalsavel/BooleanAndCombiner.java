/*
 * Zip combiner that ANDs together every Boolean in the zipped array.
 */
package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class BooleanAndCombiner<T, R> implements Function<Object[], R> {
    public static final BooleanAndCombiner INSTANCE = new BooleanAndCombiner();

    @Override
    public final R apply(Object[] result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        boolean allTrue = true;
        for (Object next : result) {
            // Elements that are not Boolean, including null, are skipped. For example [TRUE, "x"]
            // gives true, [FALSE, TRUE] gives false, and an empty array gives true.
            if (!(next instanceof Boolean)) {
                next = null;
            }

            Boolean b = (Boolean) next;
            if (b != null) {
                allTrue = allTrue && b.booleanValue();
            }
        }
        return (R) Boolean.valueOf(allTrue);
    }
}
