/*
 * RxJava error consumer that casts the emitted object to Throwable and passes it, with the
 * captured BootstrapActivity, to BootstrapActivity.onStartupError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapErrorCallback implements Consumer {
    private final BootstrapActivity activity;
    
    public BootstrapErrorCallback(BootstrapActivity bootstrapActivity) {
        activity = bootstrapActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        BootstrapActivity.onStartupError(activity, (Throwable) obj);
    }
}
