/*
 * Zip combiner that ignores every element of the zipped array and returns true, used when
 * combining batch-create results.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class AllTrueMapper<T, R> implements Function<Object[], Boolean> {
    public static final AllTrueMapper instance;

    @Override
    public final Boolean apply(Object[] it) {
        return Boolean.TRUE;
    }

    static {
        instance = new AllTrueMapper();
    }

    AllTrueMapper() {
        super();
    }
}
