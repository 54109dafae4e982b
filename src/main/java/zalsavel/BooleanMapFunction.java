/*
 * Maps each streamed Boolean through AccountServicesProvider.mapBoolean with the Flowable captured
 * at construction; package-private, so only zalsavel code builds one.
 */
package zalsavel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

final class BooleanMapFunction implements Function {
    private final Flowable source;

    public BooleanMapFunction(Flowable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.mapBoolean(this.source, (Boolean) input);
    }
}
