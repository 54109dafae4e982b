package zalsavel;

import java.util.List;

/**
 * Forwards each emitted List to the helper; non-List input fails the cast.
 */
final class ListMapFunction implements Function2 {
    private final ListHelper helper;

    public ListMapFunction(ListHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object obj) {
        return ListHelper.access$5500(this.helper, (List) obj);
    }
}
