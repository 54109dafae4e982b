package com.zalsavel.mangarock.android.repository.helper;

import zalsavel.AdsRepository;
import zalsavel.ContentRepository;
import zalsavel.DownloadCursorStore;
import zalsavel.FavoriteStore;
import zalsavel.FeatureFlagService;
import zalsavel.Injector;
import zalsavel.MangaChapterStore;
import zalsavel.MangaDataStore;
import zalsavel.MangaFilter;
import zalsavel.MangaSourceStore;
import zalsavel.MangaSpecificDataStore;
import zalsavel.PushConfig;
import zalsavel.RecentMangaDao;
import zalsavel.SocialAuthService;
import zalsavel.SubscriptionRepository;
import zalsavel.SubscriptionService;
import zalsavel.WallpaperRockRepository;

/**
 * The holder of the app's repositories: one object for the whole app (the service graph's
 * binding), which hands out each repository under the names its callers read. The repositories
 * are the graph's own objects of their types, taken when the holder is made; a repository the
 * graph does not bind is left null.
 */
public final class AppRepositoryManager {
    /** The chapters of a title and their read marks. */
    public MangaChapterStore chapterRepository;
    public MangaChapterStore mangaChapterStore;
    public MangaChapterStore chapterStore;

    /** The recently read titles. */
    public RecentMangaDao recentRepository;
    public RecentMangaDao recentMangaDao;

    public MangaSourceStore mangaSourceStore;

    /** The titles: their details, sections and favorite marks. */
    public MangaDataStore mangaDataStore;
    public MangaDataStore mangaRepository;
    public MangaDataStore mangaStore;

    /** The rocks: what the user owns and spends. */
    public WallpaperRockRepository rockRepository;
    public WallpaperRockRepository wallpaperRockRepository;

    public FavoriteStore favoriteRepository;

    /** The downloaded titles. */
    public DownloadCursorStore downloadCursorStore;

    /** The titles' own settings (auto download, auto delete ...). */
    public MangaSpecificDataStore mangaSettingsStore;

    /** The titles the lists leave out. */
    public MangaFilter mangaFilter = new MangaFilter();

    public FeatureFlagService featureFlagService;

    /** The signed-in account. */
    public SocialAuthService accountRepository;
    public SocialAuthService authService;
    public SocialAuthService accountStore;
    public SocialAuthService userRepository;
    public SocialAuthService userSession;
    public SocialAuthService socialAuthService;

    /** The app's own native ads. */
    public AdsRepository adsRepository;

    /** The membership: its state, the running coupon, the price and the payment. */
    public SubscriptionRepository subscriptionRepo;
    public SubscriptionRepository subscriptionRepository;
    public SubscriptionRepository couponRepository;
    public SubscriptionRepository subscriptionService;

    /** The push part of the app config. */
    public PushConfig appConfigRepository;

    /** The catalog content kept in step at app start: the genres and the favorites' push topics. */
    public ContentRepository contentRepository;

    public AppRepositoryManager(Injector graph) {
        chapterRepository = mangaChapterStore = chapterStore = graph.find(MangaChapterStore.class);
        recentRepository = recentMangaDao = graph.find(RecentMangaDao.class);
        mangaSourceStore = graph.find(MangaSourceStore.class);
        mangaDataStore = mangaRepository = mangaStore = graph.find(MangaDataStore.class);
        rockRepository = wallpaperRockRepository = graph.find(WallpaperRockRepository.class);
        favoriteRepository = FavoriteStore.getInstance();
        downloadCursorStore = graph.find(DownloadCursorStore.class);
        mangaSettingsStore = graph.find(MangaSpecificDataStore.class);
        featureFlagService = graph.find(FeatureFlagService.class);
        accountRepository = authService = accountStore = userRepository = userSession = socialAuthService
                = graph.find(SocialAuthService.class);
        adsRepository = graph.find(AdsRepository.class);
        subscriptionRepo = subscriptionRepository = couponRepository = subscriptionService
                = (SubscriptionRepository) graph.find(SubscriptionService.class);
        appConfigRepository = new PushConfig(graph.getAnalyticsStore());
        contentRepository = new ContentRepository();
    }

    /**
     * The app's one holder, whatever component provider the caller reaches it through.
     */
    public static AppRepositoryManager getInstance(Object provider) {
        return Injector.instance.repositoryManager();
    }
}
