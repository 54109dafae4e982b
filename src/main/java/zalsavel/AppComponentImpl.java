/*
 * Implements AppScopedService by holding one provider each for the context, package manager, app
 * store and shared preferences, all built from the AppContextModule in the builder. Callers take a
 * builder from builder(), set its module field, and pass it to the public constructor. Each getter
 * only asks its provider.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

import javax.inject.Provider;

public final class AppComponentImpl implements AppScopedService {
    private Provider<AppStore> storeProvider;
    private Provider<Context> contextProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<SharedPreferences> preferencesProvider;

    /**
     * The byte argument is ignored; it only selects this public entry point.
     */
    public AppComponentImpl(AppScopedServiceBuilder builder, byte b) {
        this(builder);
    }

    private AppComponentImpl(AppScopedServiceBuilder builder) {
        assert builder != null;
        // builder.module is not checked here; AppGraph sets and checks it before it calls the
        // constructor.
        this.contextProvider = ScopedProvider.of(ContextFactory.create(builder.module));
        this.packageManagerProvider = ScopedProvider.of(PackageManagerFactory.create(builder.module));
        this.storeProvider = ScopedProvider.of(AppStoreFactory.create(builder.module));
        this.preferencesProvider = ScopedProvider.of(SharedPreferencesFactory.create(builder.module));
    }

    public static AppScopedServiceBuilder builder() {
        return new AppScopedServiceBuilder((byte) 0);
    }

    @Override
    public Context getContext() {
        return this.contextProvider.get();
    }

    /**
     * Uses the same provider as getContext, so both return that provider's result.
     */
    @Override
    public Context context() {
        return this.contextProvider.get();
    }

    @Override
    public PackageManager getPackageManager() {
        return this.packageManagerProvider.get();
    }

    @Override
    public AppStore getStore() {
        return this.storeProvider.get();
    }

    @Override
    public SharedPreferences getPreferences() {
        return this.preferencesProvider.get();
    }

    /**
     * Holds only the module field and has no build method, so passing it to the public constructor
     * is the build step.
     */
    public static final class AppScopedServiceBuilder {
        public AppContextModule module;

        AppScopedServiceBuilder(byte b) {
            this();
        }

        private AppScopedServiceBuilder() {
        }
    }
}
