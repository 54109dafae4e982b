package zalsavel;

/**
 * Holds no state, so the shared instance can be reused anywhere.
 */
final class UnwrapFunction implements Function2 {
    public static final UnwrapFunction instance = new UnwrapFunction();

    public UnwrapFunction() {}

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.unwrapRecord((SpecificDataRecord) input);
    }
}
