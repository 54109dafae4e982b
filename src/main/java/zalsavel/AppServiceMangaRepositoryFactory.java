/*
 * Adapts AppServiceModule to InstanceProvider, letting callers pull a MangaRepository through
 * get() whenever they need one.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;

/**
 * Provides the {@link MangaRepository} of {@link AppServiceModule}.
 */

public final class AppServiceMangaRepositoryFactory implements InstanceProvider<MangaRepository> {
    private final AppServiceModule module;

    /**
     * The only public entry point, since the constructor is private.
     */
    public static InstanceProvider<MangaRepository> create(AppServiceModule appServiceModule) {
        return new AppServiceMangaRepositoryFactory(appServiceModule);
    }

    private AppServiceMangaRepositoryFactory(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    @Override
    public final MangaRepository get() {
        // The module is called on every get(); whether that yields a fresh object is up to the
        // module, and a null becomes a NullPointerException.
        MangaRepository repository = module.provideMangaRepository();
        if (repository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return repository;
    }
}
