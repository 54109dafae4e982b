/*
 * Stateless consumer shared via INSTANCE. It casts each item to Throwable and passes it to
 * CustomWebBetaActivity.logError, with no activity attached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import io.reactivex.functions.Consumer;

public final class CustomWebErrorLogger implements Consumer {
    public static final CustomWebErrorLogger INSTANCE = new CustomWebErrorLogger();
    
    @Override
    public final void accept(Object obj) {
        CustomWebBetaActivity.logError((Throwable) obj);
    }
}
