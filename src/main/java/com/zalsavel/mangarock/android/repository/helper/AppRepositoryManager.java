package com.zalsavel.mangarock.android.repository.helper;

import zalsavel.AdsRepository;
import zalsavel.DownloadCursorStore;
import zalsavel.FavoriteStore;
import zalsavel.FeatureFlagService;
import zalsavel.Injector;
import zalsavel.MangaChapterStore;
import zalsavel.MangaDataStore;
import zalsavel.MangaSourceStore;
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

    public AppRepositoryManager(Injector graph) {
        chapterRepository = mangaChapterStore = chapterStore = graph.find(MangaChapterStore.class);
        recentRepository = recentMangaDao = graph.find(RecentMangaDao.class);
        mangaSourceStore = graph.find(MangaSourceStore.class);
        mangaDataStore = mangaRepository = mangaStore = graph.find(MangaDataStore.class);
        rockRepository = wallpaperRockRepository = graph.find(WallpaperRockRepository.class);
        favoriteRepository = FavoriteStore.getInstance();
        downloadCursorStore = graph.find(DownloadCursorStore.class);
        featureFlagService = graph.find(FeatureFlagService.class);
        accountRepository = authService = accountStore = userRepository = userSession = socialAuthService
                = graph.find(SocialAuthService.class);
        adsRepository = graph.find(AdsRepository.class);
        subscriptionRepo = subscriptionRepository = couponRepository = subscriptionService
                = (SubscriptionRepository) graph.find(SubscriptionService.class);
        appConfigRepository = new PushConfig(graph.getAnalyticsStore());
    }

    /**
     * The app's one holder, whatever component provider the caller reaches it through.
     */
    public static AppRepositoryManager getInstance(Object provider) {
        return Injector.instance.repositoryManager();
    }
}
