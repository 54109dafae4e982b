/*
 * Callable that returns ListHelper.access$5300 of the captured list; any exception it throws
 * propagates out of call.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ListLoadCallable implements Callable {
    private final List list;

    public ListLoadCallable(List list) {
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        return ListHelper.access$5300(this.list);
    }
}
