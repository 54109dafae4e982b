/*
 * Builds the application-scoped component from an Application. It wraps the application context in
 * an AppContextModule, stores that module in a fresh builder and in contextProvider, then
 * constructs AppComponentImpl. The constructor sets only appComponent and contextProvider.
 */
package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

public final class AppGraph {
    public static AppGraph instance;

    public AppInjector appInjector;
    public AppScopedService appComponent;
    public Injector component;
    public AppContextModule contextProvider;

    public AppGraph(Application application){
        AppComponentImpl.AppScopedServiceBuilder builder = AppComponentImpl.builder();
        // The module receives the application context, not the Application itself.
        AppContextModule module = new AppContextModule(application.getApplicationContext());
        if (module == null) {
            throw new NullPointerException();
        }
        builder.module = module;
        this.contextProvider = module;
        if (builder.module == null) {
            throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
        }
        this.appComponent   = new AppComponentImpl(builder, (byte) 0);
    }

}
