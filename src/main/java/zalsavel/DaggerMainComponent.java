package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;
import com.zalsavel.mangarock.android.screens.account.UpgradeActivity;
import com.zalsavel.mangarock.android.screens.account.UpgradeFragment;
import com.zalsavel.mangarock.android.screens.account.stripe_credit.StripeCreditActivity;
import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens.settings.MigrateDataSelectStorageFragment;
import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebViewModel;
import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListPresenter;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.main.more.MoreFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel;
import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.PostPurchaseBottomSheetViewModel;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;
import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.ViewerPresenter;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;
import com.zalsavel.mangarock.android.viewer.settings.RxAdvancedSettings;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.utils.ChapterManager;

import com.google.gson.Gson;

/**
 * MainComponent over the Injector graph: each inject method sets the target's @Inject fields from
 * the graph, and the getters hand out the graph's objects of their types.
 */
public final class DaggerMainComponent implements MainComponent {
    private final Injector graph;

    public DaggerMainComponent(Injector graph) {
        this.graph = graph;
    }

    @Override
    public AppConfig2 getNetwork() {
        return graph.provide(AppConfig2.class);
    }

    @Override
    public Preferences getAccount() {
        return graph.provide(Preferences.class);
    }

    @Override
    public ApiEndpointsV6 getSettings() {
        return graph.provide(ApiEndpointsV6.class);
    }

    @Override
    public ApiEndpointsV1 getSession() {
        return graph.provide(ApiEndpointsV1.class);
    }

    @Override
    public ApiEndpointsV5 getStorage() {
        return graph.provide(ApiEndpointsV5.class);
    }

    @Override
    public LocalMangaStore getMangaStore() {
        return graph.provide(LocalMangaStore.class);
    }

    @Override
    public BookmarkStore getBookmarkStore() {
        return graph.provide(BookmarkStore.class);
    }

    @Override
    public ReaderStore getReaderStore() {
        return graph.provide(ReaderStore.class);
    }

    @Override
    public UserStore getUserStore() {
        return graph.provide(UserStore.class);
    }

    @Override
    public MangaRepository getPreferenceStore() {
        return graph.provide(MangaRepository.class);
    }

    @Override
    public CacheServices getSettingsCache() {
        return graph.provide(CacheServices.class);
    }

    @Override
    public AppRepositoryManager getRepositoryManager() {
        return graph.provide(AppRepositoryManager.class);
    }

    @Override
    public Gson getGson() {
        return graph.gson();
    }

    @Override
    public void injectBaseForYouFragment(BaseForYouFragment baseForYouFragment) {
        graph.inject(baseForYouFragment);
    }

    @Override
    public void injectEditRecentPresenter(EditRecentPresenter editRecentPresenter) {
        graph.inject(editRecentPresenter);
    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
        graph.inject(moreFragment);
    }

    @Override
    public void injectPhotoViewerInterstitialHandler(PhotoViewerInterstitialHandler photoViewerInterstitialHandler) {
        graph.inject(photoViewerInterstitialHandler);
    }

    @Override
    public void injectRxAdvancedSettings(RxAdvancedSettings rxAdvancedSettings) {
        graph.inject(rxAdvancedSettings);
    }

    @Override
    public void injectStripeCreditActivity(StripeCreditActivity stripeCreditActivity) {
        graph.inject(stripeCreditActivity);
    }

    @Override
    public void injectSubscriptionMembershipViewModel(SubscriptionMembershipViewModel subscriptionMembershipViewModel) {
        graph.inject(subscriptionMembershipViewModel);
    }

    @Override
    public void injectWheelDebugActivity(WheelDebugActivity wheelDebugActivity) {
        graph.inject(wheelDebugActivity);
    }

    @Override
    public void injectNewVersionActivity(NewVersionActivity newVersionActivity) {
        graph.inject(newVersionActivity);
    }

    @Override
    public void injectMigrateDataSelectStorageFragment(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment) {
        graph.inject(migrateDataSelectStorageFragment);
    }

    @Override
    public void injectEarnMoreRockReactActivity(EarnMoreRockReactActivity earnMoreRockReactActivity) {
        graph.inject(earnMoreRockReactActivity);
    }

    @Override
    public void injectWallpaperHelper(WallpaperHelper wallpaperHelper) {
        graph.inject(wallpaperHelper);
    }

    @Override
    public void injectSettingsLanguageActivity(SettingsLanguageActivity settingsLanguageActivity) {
        graph.inject(settingsLanguageActivity);
    }

    @Override
    public void injectWallpaperDetailFragment(WallpaperDetailFragment wallpaperDetailFragment) {
        graph.inject(wallpaperDetailFragment);
    }

    @Override
    public void injectBootstrapActivity(BootstrapActivity bootstrapActivity) {
        graph.inject(bootstrapActivity);
    }

    @Override
    public void injectInviteFriendsActivity(InviteFriendsActivity inviteFriendsActivity) {
        graph.inject(inviteFriendsActivity);
    }

    @Override
    public void injectPostPurchaseBottomSheetViewModel(PostPurchaseBottomSheetViewModel postPurchaseBottomSheetViewModel) {
        graph.inject(postPurchaseBottomSheetViewModel);
    }

    @Override
    public void injectSettingsDownloadActivity(SettingsDownloadActivity settingsDownloadActivity) {
        graph.inject(settingsDownloadActivity);
    }

    @Override
    public void injectWallpaperDetailActivity(WallpaperDetailActivity wallpaperDetailActivity) {
        graph.inject(wallpaperDetailActivity);
    }

    @Override
    public void injectIabManager(IabManager iabManager) {
        graph.inject(iabManager);
    }

    @Override
    public void injectBackupRestoreNewActivity(BackupRestoreNewActivity backupRestoreNewActivity) {
        graph.inject(backupRestoreNewActivity);
    }

    @Override
    public void injectDownloadChapterListPresenter(DownloadChapterListPresenter downloadChapterListPresenter) {
        graph.inject(downloadChapterListPresenter);
    }

    @Override
    public void injectNewsFragment(NewsFragment newsFragment) {
        graph.inject(newsFragment);
    }

    @Override
    public void injectTarget(InjectionTarget injectionTarget) {
        graph.inject(injectionTarget);
    }

    @Override
    public void injectTroubleShooterActivity(TroubleShooterActivity troubleShooterActivity) {
        graph.inject(troubleShooterActivity);
    }

    @Override
    public void injectEnvironmentConfigHttpService(EnvironmentConfigHttpService environmentConfigHttpService) {
        graph.inject(environmentConfigHttpService);
    }

    @Override
    public void injectViewerActivity(ViewerActivity viewerActivity) {
        graph.inject(viewerActivity);
    }

    @Override
    public void injectViewerPresenter(ViewerPresenter viewerPresenter) {
        graph.inject(viewerPresenter);
    }

    @Override
    public void injectRxViewerSettings(RxViewerSettings rxViewerSettings) {
        graph.inject(rxViewerSettings);
    }

    @Override
    public void injectChapterManager(ChapterManager chapterManager) {
        graph.inject(chapterManager);
    }

    @Override
    public void injectNativeAdHandler(NativeAdHandler nativeAdHandler) {
        graph.inject(nativeAdHandler);
    }

    @Override
    public void injectDownloadNotifierImpl(DownloadNotifierImpl downloadNotifierImpl) {
        graph.inject(downloadNotifierImpl);
    }

    @Override
    public void injectUpgradeActivity(UpgradeActivity upgradeActivity) {
        graph.inject(upgradeActivity);
    }

    @Override
    public void injectUpgradeFragment(UpgradeFragment upgradeFragment) {
        graph.inject(upgradeFragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
        graph.inject(settingsFragment);
    }

    @Override
    public void injectImportExportDataForWebViewModel(ImportExportDataForWebViewModel importExportDataForWebViewModel) {
        graph.inject(importExportDataForWebViewModel);
    }

    @Override
    public void injectRecentPresenter(RecentPresenter recentPresenter) {
        graph.inject(recentPresenter);
    }

    @Override
    public void injectWheelActivity(WheelActivity wheelActivity) {
        graph.inject(wheelActivity);
    }
}
