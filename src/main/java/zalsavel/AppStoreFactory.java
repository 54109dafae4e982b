/*
 * Supplies an AppStore on each get() call by asking the AppContextModule it was created with. A
 * null result becomes a NullPointerException, so get() never returns null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

public final class AppStoreFactory implements BindingFactory<AppStore> {
    private final AppContextModule module;

    private AppStoreFactory(AppContextModule appContextModule) {
        // This rejects a null module only when assertions are enabled.
        assert appContextModule != null;
        this.module = appContextModule;
    }

    public static BindingFactory<AppStore> create(AppContextModule appContextModule) {
        return new AppStoreFactory(appContextModule);
    }

    @Override
    public final AppStore get() {
        AppStore store = this.module.provideAppStore();
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }
}
