/*
 * Sets up ads for one viewer session and serves native ads to the viewer through ViewerAdsSource.
 * The constructor reads premium or licence status and the "server-ads-config" placements. From
 * these it decides on a bottom banner or native handler, an interstitial handler and a
 * NativeAdManager for in-page natives. It then registers itself as the ViewerAdsHolder listener.
 * The static interstitialAllowed flag links sessions: showAdsThen clears it, and the next
 * constructor reads it and sets it back, so a session built right after an interstitial was shown
 * gets no interstitial handler.
 */
package zalsavel;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerAdsBar;
import kotlin.jvm.internal.Intrinsics;

public final class ViewerAdsManager implements ViewerAdsSource {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Shared by every instance: false after an interstitial was shown, and reset to true by each
     * constructor after it has been read.
     */
    private static boolean interstitialAllowed = true;
    private final LLogger logger;
    public boolean adsEnabled;
    public ViewerAdTracker viewerAdTracker;
    public NativeAdManager nativeAdManager;
    public boolean nativeAdsEnabled;
    public ViewerAdsBar bottomAdsBar;
    public boolean adultBlacklisted;
    public NativeAdHandler nativeAdHandler;
    public PhotoViewerInterstitialHandler interstitialHandler;

    /**
     * runAfterAds is never run here; on true it is stored on the interstitial handler, and on
     * false it is dropped by this method.
     */
    public final boolean showAdsThen(Runnable runAfterAds) {
        Intrinsics.checkParameterIsNotNull(runAfterAds, "runAfterAds");
        if (this.interstitialHandler != null) {
            PhotoViewerInterstitialHandler photoViewerInterstitialHandler = this.interstitialHandler;
            if (photoViewerInterstitialHandler == null) {
                Intrinsics.throwNpe();
            }
            boolean canShow;
            // An interstitial counts as showable only if an ad object exists, a network connection
            // is present and the ad reports loaded.
            if (photoViewerInterstitialHandler.interstitialAd == null) {
                canShow = false;
            } else if (NetworkUtils.getConnectionType(true, true) == NetworkPolicy.NETWORK_NO_CONNECTION) {
                canShow = false;
            } else {
                canShow = photoViewerInterstitialHandler.interstitialAd.isLoaded();
            }
            if (canShow) {
                PhotoViewerInterstitialHandler handler = this.interstitialHandler;
                if (handler != null) {
                    handler.runAfterAds = runAfterAds;
                    if (handler.interstitialAd != null
                            && handler.interstitialAd.isLoaded()) {
                        handler.interstitialAd.show();
                    }
                }
                // Clearing the flag makes the next constructed session skip creating an
                // interstitial handler.
                interstitialAllowed = false;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasNativeAd() {
        NativeAdManager nativeAdManager = this.nativeAdManager;
        boolean isReady;
        if (nativeAdManager != null) {
            isReady = nativeAdManager.handler.isReady();
            if (!isReady) {
                nativeAdManager.loadNewAd();
            }
        } else {
            isReady = false;
        }
        return isReady;
    }

    @Override
    public final NativeAdEntry getNativeAd() {
        NativeAdManager nativeAdManager = this.nativeAdManager;
        return nativeAdManager != null ? nativeAdManager.getAd() : null;
    }

    public ViewerAdsManager(Activity activity, Manga manga) {
        boolean interstitialEnabled = false;
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        LLogger tag = LLogger.getLocalLogger().tag("ManagerAdsViewer").on();
        Intrinsics.checkExpressionValueIsNotNull(tag, "LLogger.getLocalLogger()\u2026(\"ManagerAdsViewer\").on()");
        this.logger = tag;
        ViewerAdTracker viewerAdTracker = ViewerAdTracker.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(viewerAdTracker, "ViewerAdTracker.getInstance()");
        this.viewerAdTracker = viewerAdTracker;
        this.nativeAdsEnabled = true;
        this.bottomAdsBar = (ViewerAdsBar) activity.findViewById(R.id.viewer_bottom_ads);
        this.adultBlacklisted = ReaderLauncher.isAdultManga(manga);
        Intrinsics.checkExpressionValueIsNotNull(Workspace.getInstance(), "Workspace.getInstance()");
        // Premium or licensed users get none of the three placements, and on that path the config
        // object is never checked.
        boolean z2 = Workspace.isPremium() || Workspace.isLicensed();
        AdPlacements adPlacements = (AdPlacements) AppComponents.application.services.getSettings().getConfig("server-ads-config", AdPlacements.class);
        boolean bottomAdsEnabled;
        if (!z2) {
            Intrinsics.checkExpressionValueIsNotNull(adPlacements, "configData");
            // An enabled banner is enough; otherwise the main position of the native-bottom
            // placement decides.
            if (adPlacements.banner.enabled) {
                bottomAdsEnabled = true;
            } else {
                NativeBottomConfig nativeBottomConfig = adPlacements.viewerNativeBottom;
                Intrinsics.checkExpressionValueIsNotNull(nativeBottomConfig, "configData.viewerNativeBottom");
                bottomAdsEnabled = nativeBottomConfig.positions.main.enabled;
            }
        } else {
            bottomAdsEnabled = false;
        }
        this.nativeAdsEnabled = bottomAdsEnabled;
        if (this.nativeAdsEnabled) {
            // Adult titles get the blacklisted variants of the banner and native handlers.
            this.nativeAdHandler = this.adultBlacklisted ? NativeAdHandler.createBannerBlacklisted() : NativeAdHandler.createBannerDefault();
        }
        if (!z2) {
            Intrinsics.checkExpressionValueIsNotNull(adPlacements, "configData");
            InterstitialConfig interstitialConfig = adPlacements.viewerInterstitial;
            Intrinsics.checkExpressionValueIsNotNull(interstitialConfig, "configData.viewerInterstitial");
            if (interstitialConfig.enabled) {
                interstitialEnabled = true;
            }
        }
        Object[] objArr = {Boolean.valueOf(interstitialAllowed)};
        this.logger.d("init session show interstitial = " + objArr[0], new Object[0]);
        // An interstitial handler is created only when config enables it and the previous session
        // did not show one; for example, after showAdsThen returned true, the next session gets
        // null here.
        this.interstitialHandler = (!interstitialEnabled || !interstitialAllowed) ? null : new PhotoViewerInterstitialHandler(activity, manga.getOid());
        interstitialAllowed = true;
        boolean nativePageEnabled;
        if (z2) {
            nativePageEnabled = false;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(adPlacements, "configData");
            // The in-page native ads follow the main position of the viewerNativePage placement.
            nativePageEnabled = adPlacements.viewerNativePage.positions.main.enabled;
        }
        if (nativePageEnabled) {
            NativeAdHandler nativeHandler;
            if (this.adultBlacklisted) {
                nativeHandler = NativeAdHandler.createNativeBlacklisted();
            } else {
                nativeHandler = NativeAdHandler.createNativeDefault();
            }
            Intrinsics.checkExpressionValueIsNotNull(nativeHandler, "if (isAdultBlacklisted) \u2026rInstance()\n            }");
            this.nativeAdManager = new NativeAdManager(nativeHandler);
            // MobileAds is initialised only when the stored build-flavor-code equals 2.
            if (Injector.instance.component.getUserPreferences().getInt("build-flavor-code") == 2) {
                MobileAds.initialize(activity.getApplication(), activity.getString(R.string.admob_app_id));
            }
        }
        // The holder is created lazily; assigning listener replaces any earlier manager, so only
        // the most recently built instance is registered.
        if (ViewerAdsHolder.instance == null) {
            ViewerAdsHolder.instance = new ViewerAdsHolder();
        }
        ViewerAdsHolder.instance.listener = this;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
