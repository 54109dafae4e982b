package zalsavel;

import io.reactivex.Flowable;

/**
 * Input must be a Boolean or null, otherwise the cast throws ClassCastException.
 */
final class BooleanFlagFunction implements Function2 {
    private final Flowable source;

    public BooleanFlagFunction(Flowable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.applyFlag(this.source, (Boolean) input);
    }
}
