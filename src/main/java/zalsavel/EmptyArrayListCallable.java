/*
 * Returns a new empty ArrayList on each call; INSTANCE can be shared because it holds no state.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class EmptyArrayListCallable implements Callable {
    public static final EmptyArrayListCallable INSTANCE = new EmptyArrayListCallable();

    public EmptyArrayListCallable() {
    }

    @Override
    public final Object call() {
        return new ArrayList();
    }
}
