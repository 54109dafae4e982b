/*
 * Callable that, when called, returns ListHelper.access$4900 applied to the list captured at
 * construction.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class ListCallable implements Callable {
    private final List list;

    public ListCallable(List list) {
        this.list = list;
    }

    @Override
    public final Object call() {
        return ListHelper.access$4900(this.list);
    }
}
