/*
 * Stateless Callable shared via INSTANCE. Its call returns whatever
 * CustomWebBetaActivity.createValue produces, so the value is built only when call runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;

import java.util.concurrent.Callable;

public final class CustomWebValueCallable implements Callable {
    public static final CustomWebValueCallable INSTANCE = new CustomWebValueCallable();
    
    @Override
    public final Object call() {
        return CustomWebBetaActivity.createValue();
    }
}
