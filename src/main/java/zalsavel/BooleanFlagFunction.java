/*
 * Maps each streamed Boolean through AccountServicesProvider.applyFlag together with the Flowable
 * captured at construction; package-private, so only zalsavel code builds one.
 */
package zalsavel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

final class BooleanFlagFunction implements Function {
    private final Flowable source;

    public BooleanFlagFunction(Flowable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.applyFlag(this.source, (Boolean) input);
    }
}
