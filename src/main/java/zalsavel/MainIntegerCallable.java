/*
 * A Callable that defers MainActivity.loadIntegerValue until call runs, passing the Integer
 * captured at construction unchanged, including null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.util.concurrent.Callable;

public final class MainIntegerCallable implements Callable {
    private final Integer value;

    public MainIntegerCallable(final Integer value) {
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        final Integer value = this.value;
        return MainActivity.loadIntegerValue(value);
    }
}
