/*
 * RxJava function that casts its input to List and returns ListHelper.access$5000 for the captured
 * helper and that list.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class ListTransformFunction implements Function {
    private final ListHelper helper;

    public ListTransformFunction(ListHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object obj) {
        return ListHelper.access$5000(this.helper, (List) obj);
    }
}
