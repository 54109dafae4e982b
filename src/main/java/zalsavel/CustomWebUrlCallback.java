/*
 * Consumer that casts each emitted value to String and passes it, with the captured activity, to
 * CustomWebBetaActivity.onUrlReady. A non-String value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import io.reactivex.functions.Consumer;

public final class CustomWebUrlCallback implements Consumer {
    private final CustomWebBetaActivity activity;
    
    public CustomWebUrlCallback(CustomWebBetaActivity webActivity) {
        activity = webActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        CustomWebBetaActivity.onUrlReady(activity, (String) obj);
    }
}
