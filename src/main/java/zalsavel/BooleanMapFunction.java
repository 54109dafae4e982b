package zalsavel;

import io.reactivex.Flowable;

/**
 * Input must be a Boolean or null, otherwise the cast throws ClassCastException.
 */
final class BooleanMapFunction implements Function2 {
    private final Flowable source;

    public BooleanMapFunction(Flowable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.mapBoolean(this.source, (Boolean) input);
    }
}
