/*
 * Singleton-scoped component interface that, on top of what CoreComponent, AppStoreProvider and
 * GsonComponent declare, lists one method per class whose already-existing instances need their
 * dependencies filled in. Every method here takes one object and returns void, so the caller
 * constructs the object itself and passes it in, and the component only populates that object's
 * injectable members. The targets come from many packages of the app, which makes this one
 * interface the shared entry point through which all of them receive their dependencies.
 */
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

import javax.inject.Singleton;

@Singleton
public interface MainComponent extends CoreComponent, AppStoreProvider, GsonComponent {
    /**
     * Where a target such as a fragment or activity is constructed by Android rather than by this
     * code, its constructor cannot receive dependencies, which is why members are filled through
     * methods like this one.
     */
    void injectBaseForYouFragment(BaseForYouFragment baseForYouFragment);

    void injectEditRecentPresenter(EditRecentPresenter editRecentPresenter);

    void injectMoreFragment(MoreFragment moreFragment);

    void injectPhotoViewerInterstitialHandler(PhotoViewerInterstitialHandler photoViewerInterstitialHandler);

    /**
     * RxAdvancedSettings and RxViewerSettings each have their own method, so each must be passed
     * in separately before its injected members are used.
     */
    void injectRxAdvancedSettings(RxAdvancedSettings rxAdvancedSettings);

    void injectStripeCreditActivity(StripeCreditActivity stripeCreditActivity);

    void injectSubscriptionMembershipViewModel(SubscriptionMembershipViewModel subscriptionMembershipViewModel);

    void injectWheelDebugActivity(WheelDebugActivity wheelDebugActivity);

    void injectNewVersionActivity(NewVersionActivity newVersionActivity);

    void injectMigrateDataSelectStorageFragment(MigrateDataSelectStorageFragment migrateDataSelectStorageFragment);

    void injectEarnMoreRockReactActivity(EarnMoreRockReactActivity earnMoreRockReactActivity);

    void injectWallpaperHelper(WallpaperHelper wallpaperHelper);

    void injectSettingsLanguageActivity(SettingsLanguageActivity settingsLanguageActivity);

    void injectWallpaperDetailFragment(WallpaperDetailFragment wallpaperDetailFragment);

    /**
     * Injected fields of the passed object keep their default values, null for references, until
     * the matching method runs, so the call must come before any of those fields are read.
     */
    void injectBootstrapActivity(BootstrapActivity bootstrapActivity);

    void injectInviteFriendsActivity(InviteFriendsActivity inviteFriendsActivity);

    void injectPostPurchaseBottomSheetViewModel(PostPurchaseBottomSheetViewModel postPurchaseBottomSheetViewModel);

    void injectSettingsDownloadActivity(SettingsDownloadActivity settingsDownloadActivity);

    void injectWallpaperDetailActivity(WallpaperDetailActivity wallpaperDetailActivity);

    void injectIabManager(IabManager iabManager);

    void injectBackupRestoreNewActivity(BackupRestoreNewActivity backupRestoreNewActivity);

    void injectDownloadChapterListPresenter(DownloadChapterListPresenter downloadChapterListPresenter);

    void injectNewsFragment(NewsFragment newsFragment);

    /**
     * Unlike the others, this method is named injectTarget rather than after its parameter type,
     * InjectionTarget, which lives in this package and so needs no import.
     */
    void injectTarget(InjectionTarget injectionTarget);

    void injectTroubleShooterActivity(TroubleShooterActivity troubleShooterActivity);

    void injectEnvironmentConfigHttpService(EnvironmentConfigHttpService environmentConfigHttpService);

    /**
     * ViewerActivity and ViewerPresenter each have a separate method here, so code that creates
     * either object must call the one matching it.
     */
    void injectViewerActivity(ViewerActivity viewerActivity);

    void injectViewerPresenter(ViewerPresenter viewerPresenter);

    void injectRxViewerSettings(RxViewerSettings rxViewerSettings);

    void injectChapterManager(ChapterManager chapterManager);

    void injectNativeAdHandler(NativeAdHandler nativeAdHandler);

    void injectDownloadNotifierImpl(DownloadNotifierImpl downloadNotifierImpl);

    void injectUpgradeActivity(UpgradeActivity upgradeActivity);

    void injectUpgradeFragment(UpgradeFragment upgradeFragment);

    void injectSettingsFragment(SettingsFragment settingsFragment);

    void injectImportExportDataForWebViewModel(ImportExportDataForWebViewModel importExportDataForWebViewModel);

    void injectRecentPresenter(RecentPresenter recentPresenter);

    void injectWheelActivity(WheelActivity wheelActivity);
}
