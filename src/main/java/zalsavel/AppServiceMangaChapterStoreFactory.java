/*
 * Adapts AppServiceModule to InstanceProvider so callers obtain a FeaturedMangaStore through get()
 * without holding the module themselves.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;

/**
 * Provides the {@link FeaturedMangaStore} of {@link AppServiceModule}.
 */

public final class AppServiceMangaChapterStoreFactory implements InstanceProvider<FeaturedMangaStore> {
    private final AppServiceModule module;

    /**
     * The constructor is private, so this static method is the only way to build the factory.
     */
    public static InstanceProvider<FeaturedMangaStore> create(AppServiceModule appServiceModule) {
        return new AppServiceMangaChapterStoreFactory(appServiceModule);
    }

    private AppServiceMangaChapterStoreFactory(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    @Override
    public final FeaturedMangaStore get() {
        // The module is asked again on every get(), and any result it returns is passed through; a
        // null result becomes a NullPointerException.
        FeaturedMangaStore store = module.provideMangaChapterStore();
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }
}
