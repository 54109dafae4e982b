/*
 * Zip combiner that ignores the values of all zipped results and yields true once every source has
 * produced one.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class AllSucceededMapper<T, R> implements Function<Object[], Boolean> {
    public static final AllSucceededMapper instance;

    @Override
    public final Boolean apply(Object[] it) {
        return Boolean.TRUE;
    }

    static {
        instance = new AllSucceededMapper();
    }

    AllSucceededMapper() {
        super();
    }
}
