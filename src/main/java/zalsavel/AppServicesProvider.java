package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

/**
 * The service graph as app startup reaches it: its services (the Injector graph) and its storage
 * (the application context holder, whose SharedPreferences the ad SDKs read).
 */
public final class AppServicesProvider {
    public static final AppServicesProvider instance = new AppServicesProvider();

    public final Injector services = Injector.instance;
    public final AppContextModule storage = Injector.getContextComponent();

    private AppServicesProvider() {
    }
}
