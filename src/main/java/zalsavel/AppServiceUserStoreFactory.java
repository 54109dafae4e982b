/*
 * Adapts AppServiceModule to InstanceProvider so a UserStore is obtained on demand through get().
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;

/**
 * Provides the {@link UserStore} of {@link AppServiceModule}.
 */

public final class AppServiceUserStoreFactory implements InstanceProvider<UserStore> {
    private final AppServiceModule module;

    /**
     * The constructor is private, so instances come only from here.
     */
    public static InstanceProvider<UserStore> create(AppServiceModule appServiceModule) {
        return new AppServiceUserStoreFactory(appServiceModule);
    }

    private AppServiceUserStoreFactory(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    @Override
    public final UserStore get() {
        // The module is consulted on each call; a null result becomes a NullPointerException
        // rather than being returned.
        UserStore store = module.provideUserStore();
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }
}
