/*
 * Callable that runs TroubleShooterActivity.loadData on the input string fixed at construction and
 * returns its result; exceptions from loadData propagate to the caller.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

import java.util.concurrent.Callable;

public final class TroubleShooterCallable implements Callable {
    private final String input;

    public TroubleShooterCallable(String input) {
        this.input = input;
    }

    @Override
    public final Object call() throws Exception {
        return TroubleShooterActivity.loadData(this.input);
    }
}
