/*
 * Adapts AppServiceModule to InstanceProvider, so a MangaDataStore is fetched lazily through get()
 * instead of being built up front.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;

/**
 * Provides the {@link MangaDataStore} of {@link AppServiceModule}.
 */

public final class AppServiceMangaDataStoreFactory implements InstanceProvider<MangaDataStore> {
    private final AppServiceModule module;

    /**
     * The only way to build this factory, because the constructor is private.
     */
    public static InstanceProvider<MangaDataStore> create(AppServiceModule appServiceModule) {
        return new AppServiceMangaDataStoreFactory(appServiceModule);
    }

    private AppServiceMangaDataStoreFactory(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    @Override
    public final MangaDataStore get() {
        // Runs the module method anew on each call; a null becomes a NullPointerException instead
        // of being passed on.
        MangaDataStore store = module.provideMangaDataStore();
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }
}
