/*
 * RxJava function that applies ListHelper.access$5500 to the captured helper and the input, which
 * must be a List.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class ListMapFunction implements Function {
    private final ListHelper helper;

    public ListMapFunction(ListHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object obj) {
        return ListHelper.access$5500(this.helper, (List) obj);
    }
}
