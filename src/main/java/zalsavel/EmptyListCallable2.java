package zalsavel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class EmptyListCallable2 implements Callable {
    public static final EmptyListCallable2 INSTANCE = new EmptyListCallable2();

    public EmptyListCallable2() {
    }

    @Override
    public final Object call() {
        return new ArrayList();
    }
}
