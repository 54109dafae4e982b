package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

/**
 * Reaches the graph's application context holder (the one AppContextModule) for stores that are
 * made before anything hands them a context.
 */
public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    public final AppContextModule app = Injector.getContextComponent();

    private AppContextHolder() {
    }
}
