/*
 * Maps each streamed Boolean through AccountServicesProvider.checkResult with the Flowable
 * captured at construction; package-private, so only zalsavel code builds one.
 */
package zalsavel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

final class CheckResultFunction implements Function {
    private final Flowable source;

    public CheckResultFunction(Flowable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.checkResult(this.source, (Boolean) input);
    }
}
