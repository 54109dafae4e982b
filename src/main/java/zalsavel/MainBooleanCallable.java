/*
 * A Callable that returns MainActivity.resolveFlag for the activity and the Boolean captured at
 * construction; the work waits until call runs, and any exception it throws propagates to the
 * caller.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.util.concurrent.Callable;

public final class MainBooleanCallable implements Callable {
    private final MainActivity activity;
    private final Boolean flag;

    public MainBooleanCallable(final MainActivity activity, final Boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object call() throws Exception {
        final MainActivity activity = this.activity;
        final Boolean flag = this.flag;
        return MainActivity.resolveFlag(activity, flag);
    }
}
