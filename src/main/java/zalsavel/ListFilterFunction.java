/*
 * RxJava function that casts its input to List and returns ListHelper.access$5400 for the captured
 * helper and that list.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class ListFilterFunction implements Function {
    private final ListHelper helper;

    public ListFilterFunction(ListHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object obj) {
        return ListHelper.access$5400(this.helper, (List) obj);
    }
}
