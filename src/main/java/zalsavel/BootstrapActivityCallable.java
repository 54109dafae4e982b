/*
 * Callable that returns the result of the static BootstrapActivity.runMigration for the captured
 * activity. Any exception thrown there propagates out of call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import java.util.concurrent.Callable;

public final class BootstrapActivityCallable implements Callable {
    private final BootstrapActivity activity;

    public BootstrapActivityCallable(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() throws Exception {
        return BootstrapActivity.runMigration(this.activity);
    }
}
