/*
 * Consumer that casts each emitted value to Throwable and passes it to the static
 * BootstrapActivity.onConfigLoadError, together with the captured activity and the PrivacySettings
 * stored in errorCallback.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapErrorHandler implements Consumer {
    private final BootstrapActivity activity;
    private final PrivacySettings errorCallback;

    public BootstrapErrorHandler(BootstrapActivity activity, PrivacySettings privacySettings) {
        this.activity = activity;
        this.errorCallback = privacySettings;
    }

    @Override
    public final void accept(Object value) {
        BootstrapActivity.onConfigLoadError(this.activity, this.errorCallback, (Throwable) value);
    }
}
