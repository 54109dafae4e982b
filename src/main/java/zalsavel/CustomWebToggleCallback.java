/*
 * Consumer that pairs the enabled flag chosen at subscription time with the Boolean emitted later,
 * then passes both, with the activity, to CustomWebBetaActivity.setToggle.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import io.reactivex.functions.Consumer;

public final class CustomWebToggleCallback implements Consumer {
    private final CustomWebBetaActivity activity;
    private final boolean enabled;
    
    public CustomWebToggleCallback(CustomWebBetaActivity webActivity, boolean enabled) {
        activity = webActivity;
        this.enabled = enabled;
    }
    
    @Override
    public final void accept(Object obj) {
        CustomWebBetaActivity.setToggle(activity, enabled, (Boolean) obj);
    }
}
