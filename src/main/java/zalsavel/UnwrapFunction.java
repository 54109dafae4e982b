/*
 * Stateless RxJava Function that casts each input to SpecificDataRecord and hands it to
 * AccountServicesProvider.unwrapRecord; the shared instance is reusable.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class UnwrapFunction implements Function {
    public static final UnwrapFunction instance = new UnwrapFunction();

    public UnwrapFunction() {}

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.unwrapRecord((SpecificDataRecord) input);
    }
}
