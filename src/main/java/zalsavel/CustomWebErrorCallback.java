/*
 * Error consumer bound to one CustomWebBetaActivity; it casts the emitted object to Throwable and
 * reports it through CustomWebBetaActivity.onError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import io.reactivex.functions.Consumer;

public final class CustomWebErrorCallback implements Consumer {
    private final CustomWebBetaActivity activity;
    
    public CustomWebErrorCallback(CustomWebBetaActivity webActivity) {
        activity = webActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        CustomWebBetaActivity.onError(activity, (Throwable) obj);
    }
}
