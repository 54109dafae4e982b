package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;

/**
 * Provides the {@link MangaChapterStore2} of {@link AppServiceModule}.
 */

public final class AppServiceMangaChapterStoreFactory implements InstanceProvider<MangaChapterStore2> {
    private final AppServiceModule module;

    /**
     * The module is only stored here, so creating the provider never calls
     * provideMangaChapterStore(); that happens on each get().
     */
    public static InstanceProvider<MangaChapterStore2> create(AppServiceModule appServiceModule) {
        return new AppServiceMangaChapterStoreFactory(appServiceModule);
    }

    private AppServiceMangaChapterStoreFactory(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    @Override
    public final MangaChapterStore2 get() {
        MangaChapterStore2 store = module.provideMangaChapterStore();
        // A null store throws at once rather than being returned.
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }
}
