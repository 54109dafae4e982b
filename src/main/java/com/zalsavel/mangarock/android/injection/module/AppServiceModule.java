package com.zalsavel.mangarock.android.injection.module;

import zalsavel.Injector;
import zalsavel.FeaturedMangaStore;
import zalsavel.MangaDataStore;
import zalsavel.MangaRepository;

/**
 * The app's data stores for the AppService*Factory providers: each provide method hands out the
 * graph's own (scoped) store of that type, so the factories and the graph share one store.
 */
public class AppServiceModule {

    public FeaturedMangaStore provideMangaChapterStore() {
        return Injector.instance.provide(FeaturedMangaStore.class);
    }

    public MangaDataStore provideMangaDataStore() {
        return Injector.instance.provide(MangaDataStore.class);
    }

    public MangaRepository provideMangaRepository() {
        return Injector.instance.provide(MangaRepository.class);
    }
}
