/*
 * Stateless RxJava Function that casts each input to a raw List and hands it to
 * AccountServicesProvider.unwrapList; the shared instance can be reused.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class ListUnwrapFunction implements Function {
    public static final ListUnwrapFunction instance = new ListUnwrapFunction();

    public ListUnwrapFunction() {}

    @Override
    public final Object apply(Object input) {
        return AccountServicesProvider.unwrapList((List) input);
    }
}
