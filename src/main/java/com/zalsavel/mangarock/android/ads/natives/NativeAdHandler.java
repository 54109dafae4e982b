/*
 * Builds and serves native ads for several screen placements, each getting one lazily created
 * handler, built under the class lock from a server config object read through the injector. A
 * handler keeps its configs, the parallel networks list and per-config fill-up sizes. After init
 * it also holds a NativeAdPool and one ConfigAdSlot per config, all sharing the same index.
 * Callers take ads with getAd or requestAd, which draw from the pool and then ask for as many
 * loads as pendingRequests reports; loadAd turns each load into an SDK-specific loader that
 * reports a wrapped ad, or null on failure, through onResult. Because loadAd indexes adSlots,
 * which only init creates, init must run first; getAd and prefetchAd run it on first use.
 */
package com.zalsavel.mangarock.android.ads.natives;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.millennialmedia.MMException;
import com.millennialmedia.NativeAd;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.mobfox.sdk.nativeads.Native;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AdDebugConfig;
import zalsavel.AdEventListener;
import zalsavel.AdHandler;
import zalsavel.AdPlacements;
import zalsavel.AdRequestListener;
import zalsavel.AdUtils;
import zalsavel.AdViewBinding;
import zalsavel.AdViewItem;
import zalsavel.ApiEndpointsV2;
import zalsavel.ServerConfigStore;
import zalsavel.ArticleRef;
import zalsavel.FacebookNativeAdHandler;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.functions.Functions;
import zalsavel.GiftAdsConfig;
import zalsavel.ImpressionDispatcher;
import zalsavel.Injector;
import zalsavel.ItemChangeListener;
import zalsavel.Logger;
import zalsavel.MoPubViewRenderer;
import zalsavel.MobFoxNativeAd;
import zalsavel.MopubNativeAd;
import zalsavel.NativeAdEntry;
import zalsavel.NativeAdErrorCallback;
import zalsavel.NativeAdListCallback;
import zalsavel.NativeAdPool;
import zalsavel.NativeAdResponse;
import zalsavel.NativeAdHandlerBase;
import zalsavel.NativeAdViewItem;
import zalsavel.NativeAdWrapper;
import zalsavel.NativeBottomConfig;
import zalsavel.NativePageConfig;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.ReadingBreakConfig;
import zalsavel.ReportListener;
import zalsavel.RxComposerHolder;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.UserPreferences;
import zalsavel.ViewerAdTracker;
import zalsavel.WheelAdConfigs;


/**
 * Activity lifecycle calls are forwarded here: onResume and onDestroy record the current activity
 * that the Mintegral, Flurry, MobFox and MoPub loaders need, and onStart/onStop bracket a Flurry
 * session. The fields networks, minPoolSize, fillUpSizes, adPool and adSlots are assigned but not
 * declared in this class, so they come from the superclass chain.
 */
public class NativeAdHandler extends ImpressionDispatcher implements AdHandler {
    private static final Logger LOG = Logger.builder().name("AdNativeHandler").build();
    /**
     * Four network names, also reachable as DEFAULT_PLACEMENTS; loadAd handles four more (flurry,
     * mopub, mobfox, mintegral) that are not in this array.
     */
    public static final String[] NATIVE_AD_TYPES = {"mrads", "facebook", "admob", "mmedia"};
    /**
     * One cached handler per placement, each set by its getter under the class lock and never
     * cleared here. If building it throws, the field stays null and the next call tries to build
     * it again.
     */
    private static NativeAdHandler commonInstance;
    private static NativeAdHandler forYouInstance;
    private static NativeAdHandler genericInstance;
    private static NativeAdHandler giftInstance;
    private static NativeAdHandler limitedViewerInstance;
    private static NativeAdHandler limitedBottomInstance;
    private static NativeAdHandler limitedReadingBreakInstance;
    private static NativeAdHandler viewerInstance;
    private static NativeAdHandler viewerBottomInstance;
    private static NativeAdHandler readingBreakInstance;
    private static NativeAdHandler wheelInstance;
    /**
     * The caller's list, not a copy, so null removal here and filterBlacklist change the list that
     * was passed in. Its order fixes the index shared by networks, fillUpSizes, the pool and
     * adSlots.
     */
    private List<ArticleRef> configs;
    @Inject
    public UserPreferences mBuildConfig;
    @Inject
    public ApiEndpointsV2 mIapSettings;
    @Inject
    public AppRepositoryManager mRepositoryManager;
    @Inject
    public ServerConfigStore mServerConfig;
    /**
     * Handed to every ad wrapper a loader builds; only the viewer, reading-break and bottom
     * getters set it (to ViewerAdTracker), so the other handlers pass null.
     */
    public ReportListener reportListener;
    /**
     * Passed to each wrapper as its tag; the getters that call this constructor directly pass null
     * here and name the placement with the last argument instead.
     */
    public String tag;

    public NativeAdHandler(String tag, List<ArticleRef> configs, int poolSize, String pos) {
        // Injection comes first so the @Inject fields, such as mRepositoryManager used by
        // MrAdsAdLoader, are set before any load can run.
        Injector.INSTANCE.component.inject(this);
        this.tag = tag;
        this.configs = configs;
        // Drops null entries in place, so later loops such as indexOfNetwork and findPlacementId
        // read config.network without null checks.
        Iterator<ArticleRef> it = this.configs.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
        this.networks = new ArrayList();
        // A pool size of zero or less is raised to one: poolSize 0 gives minPoolSize 1 and every
        // fillUpSizes entry 1, while poolSize 3 gives 3 for each config.
        this.minPoolSize = Math.max(poolSize, 1);
        this.fillUpSizes = new int[this.configs.size()];
        for (int j = 0; j < this.configs.size(); j++) {
            this.fillUpSizes[j] = Math.max(this.minPoolSize, 1);
            // networks mirrors configs by index, so networks.get(j) is the network of
            // configs.get(j); a network listed in two configs appears twice.
            this.networks.add(this.configs.get(j).network);
        }
        // The last argument names the placement, for example "CommonNativeAdHandler", and goes to
        // the inherited setPlacement.
        setPlacement(pos);
    }

    public static synchronized NativeAdHandler getCommonInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (commonInstance == null) {
                // No try/catch here, so an exception while reading the config reaches the caller
                // and commonInstance stays null.
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                List<String> blackList = nativeConfig.catalogNative.adsBlacklistNetworks;
                List<ArticleRef> configs = nativeConfig.catalogNative.placements;
                // Removes blacklisted networks from the config object's own placements list before
                // the handler takes it.
                filterBlacklist(configs, blackList);
                commonInstance = new NativeAdHandler(null, configs, nativeConfig.catalogNative.fillUpSize, "CommonNativeAdHandler");
            }
            nativeAdHandler = commonInstance;
        }
        return nativeAdHandler;
    }

    public static synchronized NativeAdHandler getWheelInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (wheelInstance == null) {
                // The wheel handler applies no blacklist, so every wheel placement is used.
                WheelAdConfigs bannerAdConfigs = (WheelAdConfigs) Injector.INSTANCE.getApiEndpoints().getObject("server-wheel-config", WheelAdConfigs.class);
                wheelInstance = new NativeAdHandler(null, bannerAdConfigs.nativeAd.placements, bannerAdConfigs.nativeAd.fillUpSize, "WheelNativeAdHandler");
            }
            nativeAdHandler = wheelInstance;
        }
        return nativeAdHandler;
    }

    public static synchronized NativeAdHandler getGiftInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (giftInstance == null) {
                GiftAdsConfig giftConfig = (GiftAdsConfig) Injector.INSTANCE.getApiEndpoints().getObject("server-gift-config", GiftAdsConfig.class);
                // The gift config's list is read from blacklistNetworks, where the ads config's
                // catalog and generic sections use adsBlacklistNetworks.
                List<String> blackList = giftConfig.nativeConfig.blacklistNetworks;
                List<ArticleRef> configs = giftConfig.nativeConfig.placements;
                filterBlacklist(configs, blackList);
                giftInstance = new NativeAdHandler(null, configs, giftConfig.nativeConfig.fillUpSize, "GiftNativeAdHandler");
            }
            nativeAdHandler = giftInstance;
        }
        return nativeAdHandler;
    }

    public static synchronized NativeAdHandler getForYouInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (forYouInstance == null) {
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                // A failure here is logged and swallowed, leaving forYouInstance null until a
                // later call succeeds; For You applies no blacklist.
                try {
                    List<ArticleRef> configs = nativeConfig.foryouNative.placements;
                    forYouInstance = new NativeAdHandler(null, configs, nativeConfig.foryouNative.fillUpSize, "ForYouNativeAdHandler");
                } catch (Exception e) {
                    LOG.error(e, "getForYouInstance");
                }
            }
            nativeAdHandler = forYouInstance;
        }
        return nativeAdHandler;
    }

    public static synchronized NativeAdHandler getViewerInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (viewerInstance == null) {
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                // Read outside the try, so an exception while reading viewerNativePage reaches the
                // caller instead of being logged.
                List<ArticleRef> viewerConfigs = nativeConfig.viewerNativePage.placements;
                try {
                    // Built as NativeAdHandlerBase with the page config's key and the
                    // prefetchOnAppLaunch flag, which this class's own constructor does not take.
                    viewerInstance = new NativeAdHandlerBase(NativePageConfig.getKey(), viewerConfigs, nativeConfig.viewerNativePage.fillUpSize, nativeConfig.viewerNativePage.prefetchOnAppLaunch, "ViewerNativeAdHandler");
                    // Viewer handlers report their ads to the shared ViewerAdTracker; the catalog,
                    // gift, wheel, generic and For You handlers keep a null listener.
                    viewerInstance.reportListener = ViewerAdTracker.getInstance();
                } catch (Exception e) {
                    LOG.error(e, "getViewerInstance");
                }
            }
            nativeAdHandler = viewerInstance;
        }
        return nativeAdHandler;
    }

    /**
     * When blacklistNetworks is null or empty, this returns the same object as getViewerInstance,
     * so both fields then hold one shared handler. Otherwise a fresh list of copied configs is
     * filtered, so viewerNativePage.placements, which the unfiltered viewer handler is built from,
     * keeps all its entries.
     */
    public static synchronized NativeAdHandler getLimitedViewerInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (limitedViewerInstance == null) {
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                // The list read is blacklistNetworks; filterBlacklist removes the networks it
                // names.
                List<String> whitelist = nativeConfig.viewerNativePage.blacklistNetworks;
                boolean useDefault;
                if (whitelist == null || whitelist.size() == 0) {
                    useDefault = true;
                } else {
                    useDefault = false;
                }
                if (useDefault) {
                    // In the shared case both fields point at one object, so the listener set
                    // below goes onto the viewer handler itself.
                    limitedViewerInstance = getViewerInstance();
                } else {
                    List<ArticleRef> configs = new ArrayList();
                    // Each entry goes through ArticleRef.copy into a new list, and filtering
                    // removes only from that new list.
                    Iterator it = nativeConfig.viewerNativePage.placements.iterator();
                    while (it.hasNext()) {
                        configs.add(ArticleRef.copy((ArticleRef) it.next()));
                    }
                    filterBlacklist(configs, whitelist);
                    limitedViewerInstance = new NativeAdHandlerBase(NativePageConfig.getKey(), configs, nativeConfig.viewerNativePage.fillUpSize, nativeConfig.viewerNativePage.prefetchOnAppLaunch, "LimitedViewerNativeAdHandler");
                }
                // Covers the shared case, where getViewerInstance returns null after a failed
                // build.
                if (limitedViewerInstance != null) {
                    limitedViewerInstance.reportListener = ViewerAdTracker.getInstance();
                }
            }
            nativeAdHandler = limitedViewerInstance;
        }
        return nativeAdHandler;
    }

    public static synchronized NativeAdHandler getReadingBreakInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (readingBreakInstance == null) {
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                List<ArticleRef> viewerConfigs = nativeConfig.viewerNativeReadingBreak.placements;
                try {
                    readingBreakInstance = new NativeAdHandlerBase(ReadingBreakConfig.getKey(), viewerConfigs, nativeConfig.viewerNativeReadingBreak.fillUpSize, nativeConfig.viewerNativeReadingBreak.prefetchOnAppLaunch, "sViewerReadingBreakNativeAdHandler");
                    readingBreakInstance.reportListener = ViewerAdTracker.getInstance();
                } catch (Exception e) {
                    LOG.error(e, "sViewerReadingBreakNativeAdHandler");
                }
            }
            nativeAdHandler = readingBreakInstance;
        }
        return nativeAdHandler;
    }

    /**
     * Same rule as the limited viewer handler: with no blacklistNetworks it shares the
     * reading-break handler, otherwise it filters a fresh list of copies.
     */
    public static synchronized NativeAdHandler getLimitedReadingBreakInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (limitedReadingBreakInstance == null) {
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                // The list read is blacklistNetworks, handled the same way as for the limited
                // viewer handler.
                List<String> whitelist = nativeConfig.viewerNativeReadingBreak.blacklistNetworks;
                boolean useDefault;
                if (whitelist == null || whitelist.size() == 0) {
                    useDefault = true;
                } else {
                    useDefault = false;
                }
                if (useDefault) {
                    limitedReadingBreakInstance = getReadingBreakInstance();
                } else {
                    List<ArticleRef> articleConfigs = new ArrayList();
                    Iterator it = nativeConfig.viewerNativeReadingBreak.placements.iterator();
                    while (it.hasNext()) {
                        articleConfigs.add(ArticleRef.copy((ArticleRef) it.next()));
                    }
                    filterBlacklist(articleConfigs, whitelist);
                    limitedReadingBreakInstance = new NativeAdHandlerBase(ReadingBreakConfig.getKey(), articleConfigs, nativeConfig.viewerNativeReadingBreak.fillUpSize, nativeConfig.viewerNativeReadingBreak.prefetchOnAppLaunch, "sViewerLimitedReadingBreakNativeAdHandler");
                }
                // When shared, this sets again the listener that getReadingBreakInstance already
                // set on the same object.
                limitedReadingBreakInstance.reportListener = ViewerAdTracker.getInstance();
            }
            nativeAdHandler = limitedReadingBreakInstance;
        }
        return nativeAdHandler;
    }

    /**
     * Same rule as the limited viewer handler: with no blacklistNetworks it shares the bottom
     * handler, otherwise it filters a fresh list of copies.
     */
    public static synchronized NativeAdHandler getLimitedBottomInstance() {
        NativeAdHandler fbNativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (limitedBottomInstance == null) {
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                List<String> whitelist = nativeConfig.viewerNativeBottom.blacklistNetworks;
                // Same null-or-empty test as the other limited getters, written as one expression.
                boolean useDefault = whitelist == null || whitelist.size() == 0;
                if (useDefault) {
                    limitedBottomInstance = getBottomInstance();
                } else {
                    List<ArticleRef> configs = new ArrayList();
                    Iterator it = nativeConfig.viewerNativeBottom.placements.iterator();
                    while (it.hasNext()) {
                        configs.add(ArticleRef.copy((ArticleRef) it.next()));
                    }
                    filterBlacklist(configs, whitelist);
                    // The bottom placement is built as FacebookNativeAdHandler keyed by
                    // NativeBottomConfig, for both the plain and the limited variant.
                    limitedBottomInstance = new FacebookNativeAdHandler(NativeBottomConfig.getKey(), configs, nativeConfig.viewerNativeBottom.fillUpSize, nativeConfig.viewerNativeBottom.prefetchOnAppLaunch, "LimitedViewerBottomNativeAdHandler");
                }
                limitedBottomInstance.reportListener = ViewerAdTracker.getInstance();
            }
            fbNativeAdHandler = limitedBottomInstance;
        }
        return fbNativeAdHandler;
    }

    public static synchronized NativeAdHandler getBottomInstance() {
        NativeAdHandler fbNativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (viewerBottomInstance == null) {
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                List<ArticleRef> viewerConfigs = nativeConfig.viewerNativeBottom.placements;
                // Unlike the viewer getters, construction here has no try/catch, so an exception
                // propagates and viewerBottomInstance stays null.
                viewerBottomInstance = new FacebookNativeAdHandler(NativeBottomConfig.getKey(), viewerConfigs, nativeConfig.viewerNativeBottom.fillUpSize, nativeConfig.viewerNativeBottom.prefetchOnAppLaunch, "ViewerBottomNativeAdHandler");
                viewerBottomInstance.reportListener = ViewerAdTracker.getInstance();
            }
            fbNativeAdHandler = viewerBottomInstance;
        }
        return fbNativeAdHandler;
    }

    public static synchronized NativeAdHandler getGenericInstance() {
        NativeAdHandler nativeAdHandler;
        synchronized (NativeAdHandler.class) {
            if (genericInstance == null) {
                AdPlacements nativeConfig = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
                List<String> blackList = nativeConfig.genericNative.adsBlacklistNetworks;
                List<ArticleRef> configs = nativeConfig.genericNative.placements;
                // Same in-place blacklist step as the common handler, applied to genericNative's
                // own placements list.
                filterBlacklist(configs, blackList);
                genericInstance = new NativeAdHandler(null, configs, nativeConfig.genericNative.fillUpSize, "GenericNativeAdHandler");
            }
            nativeAdHandler = genericInstance;
        }
        return nativeAdHandler;
    }

    /**
     * The networks warmed up at launch.
     */
    public static final String[] DEFAULT_PLACEMENTS = NATIVE_AD_TYPES;

    /**
     * The catalog lists' handler, warmed up at launch.
     */
    public static NativeAdHandler getPrimaryHandler() {
        return getCommonInstance();
    }

    /**
     * The For You handler; like getForYouInstance it can be null.
     */
    public static NativeAdHandler getSecondaryHandler() {
        return getForYouInstance();
    }

    public static NativeAdHandler getViewerPageHandler() {
        // getViewerPageHandler and createNativeDefault return the one viewer handler, so they
        // share its pool and slots.
        return getViewerInstance();
    }

    public static NativeAdHandler getViewerPageSecondaryHandler() {
        return getLimitedViewerInstance();
    }

    public static NativeAdHandler getReadingBreakHandler() {
        return getReadingBreakInstance();
    }

    public static NativeAdHandler getReadingBreakSecondaryHandler() {
        return getLimitedReadingBreakInstance();
    }

    public static NativeAdHandler createBannerDefault() {
        // Returns the cached bottom handler, which getBottomInstance builds once; repeated calls
        // give the same object.
        return getBottomInstance();
    }

    public static NativeAdHandler createBannerBlacklisted() {
        return getLimitedBottomInstance();
    }

    public static NativeAdHandler createNativeDefault() {
        return getViewerInstance();
    }

    public static NativeAdHandler createNativeBlacklisted() {
        // Same object that getViewerPageSecondaryHandler returns.
        return getLimitedViewerInstance();
    }

    /**
     * The gift menu's handler.
     */
    public static NativeAdHandler getInstance() {
        return getGiftInstance();
    }

    /**
     * Removes, in place, each config whose network is in blackList, skipping null entries. For
     * example facebook, admob, mopub with blackList [admob] leaves facebook, mopub. A null or
     * empty blackList changes nothing.
     */
    private static void filterBlacklist(List<ArticleRef> configs, List<String> blackList) {
        boolean useDefault;
        if (blackList == null || blackList.size() == 0) {
            useDefault = true;
        } else {
            useDefault = false;
        }
        if (!useDefault) {
            Iterator<ArticleRef> it = configs.iterator();
            while (it.hasNext()) {
                ArticleRef config = it.next();
                if (config != null && blackList.contains(config.network)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Counts configs until the first whose network matches: for facebook, admob, mopub, admob
     * gives 1. A network listed twice maps only to its first slot, and an unknown network gives
     * configs.size(), one past the last slot; loadAd calls this only after networks.contains has
     * found the name.
     */
    public final int indexOfNetwork(String network) {
        int index = 0;
        Iterator it = this.configs.iterator();
        while (it.hasNext() && !((ArticleRef) it.next()).network.equals(network)) {
            index++;
        }
        return index;
    }

    /**
     * Gives the themes.defaultTheme of the first matching config, or null when the network isn't
     * configured.
     */
    private String findPlacementId(String network) {
        // Only MrAdsAdLoader gets its id from here; the other loaders call their own
        // getPlacementId.
        String placementId = null;
        for (ArticleRef config : this.configs) {
            if (config.network.equals(network)) {
                placementId = config.themes.defaultTheme;
                break;
            }
        }
        return placementId;
    }

    @Override
    public final void init() {
        // Rebuilds pool and slots from scratch, so a second init discards the earlier ones; the
        // pool is sized from the config count and fillUpSizes.
        this.adPool = new NativeAdPool(this.configs.size(), this.fillUpSizes);
        this.adSlots = new ConfigAdSlot[this.configs.size()];
        for (int i = 0; i < this.configs.size(); i++) {
            // Each slot gets its config, fill-up size, index and this handler as its
            // ItemChangeListener, so slot i matches configs.get(i) and indexOfNetwork.
            this.adSlots[i] = new ConfigAdSlot(this.configs.get(i), this.fillUpSizes[i], i, this, getSlotTag());
        }
        this.inited = false;
    }

    protected final boolean isFacebookEnabled() {
        // True when any config, duplicates included, names facebook.
        return this.networks.contains("facebook");
    }

    public void onResume(Activity activity) {
        // Loaders that need an Activity read this back through currentActivity when they run.
        setCurrentActivity(activity);
    }

    public void onPause(Activity activity) {
    }

    public final void onStart(Activity activity) {
        // Both onStart and onStop test the same condition, so Flurry session start and end stay
        // paired.
        if (this.networks.contains("flurry")) {
            FlurryAgent.onStartSession(activity);
        }
    }

    public final void onStop(Activity activity) {
        if (this.networks.contains("flurry")) {
            FlurryAgent.onEndSession(activity);
        }
    }

    public void onDestroy(Activity activity) {
        // Records the activity being destroyed, then releases every ad through the inherited
        // releaseAll.
        setCurrentActivity(activity);
        releaseAll();
    }

    public void onLowMemory() {
        stopRefresh();
        stop();
    }

    @Override
    public final AdViewItem getAd(boolean noReuse, AdEventListener callback) {
        // The first getAd builds the pool and slots.
        if (this.adPool == null) {
            init();
        }
        // peekAd is tried first; a hit is logged as a newly retrieved ad.
        AdViewItem ad = this.adPool.peekAd();
        // Only when nothing is at hand and reuse is not allowed is the callback used, for a single
        // request whose result reaches it later; this call still returns null.
        if (ad == null && noReuse) {
            logger().debug("No new NativeAd available, need to request one", new Object[0]);
            requestAd(1, callback);
        }
        // When reuse is allowed, pollAd is tried instead of loading, and the callback is never
        // used.
        if (ad == null && !noReuse) {
            ad = this.adPool.pollAd();
            if (ad != null) {
                logger().debug(new StringBuilder("NativeAd reused: ").append(ad.toString()).toString(), new Object[0]);
            }
        } else if (ad != null) {
            logger().debug(new StringBuilder("New NativeAd retrieved: ").append(ad.toString()).toString(), new Object[0]);
        }
        // An ad with empty content counts as no ad, the same test isValid applies.
        if (ad != null && ad.isEmpty()) {
            ad = null;
        }
        // Whatever the outcome, top-up requests start without a callback; if pendingRequests
        // returns 2, requestAd is asked for 2.
        int pending = pendingRequests();
        if (pending > 0) {
            requestAd(pending, null);
        }
        return ad;
    }

    @Override
    public final boolean isValid(AdViewItem ad) {
        // Throws NullPointerException for a null ad.
        return !ad.isEmpty();
    }

    @Override
    public final int size() {
        // Counts configs left after null removal and blacklist filtering, not ads in the pool.
        return this.configs.size();
    }

    @Override
    public void loadAd(String network, AdEventListener callback, int priority) {
        // A String switch throws NullPointerException on a null network. Each case builds a loader
        // only when networks contains that name; any other or unconfigured name leaves adLoader
        // null, so nothing starts.
        ImpressionDispatcher.AdLoader adLoader = null;
        switch (network) {
            case "mrads":
                if (this.networks.contains("mrads")) {
                    logger().info(new StringBuilder("Request MRNativeAd ").append(getName()).toString(), new Object[0]);
                    // mrads is the only loader given its placement id directly, from
                    // findPlacementId.
                    adLoader = new MrAdsAdLoader(this.adSlots[indexOfNetwork(network)], findPlacementId(network), callback);
                    break;
                }
                break;
            case "facebook":
                if (this.networks.contains("facebook")) {
                    AdDebugConfig.isEnabled();
                    logger().info(new StringBuilder("Request FacebookNativeAd ").append(getName()).toString(), new Object[0]);
                    adLoader = new FacebookAdLoader(this.adSlots[indexOfNetwork(network)], callback);
                    break;
                }
                break;
            case "mmedia":
                if (this.networks.contains("mmedia")) {
                    logger().info(new StringBuilder("Request MillennialNativeAd ").append(getName()).toString(), new Object[0]);
                    adLoader = new MillennialAdLoader(this.adSlots[indexOfNetwork(network)], callback);
                    break;
                }
                break;
            case "admob":
                if (this.networks.contains("admob")) {
                    logger().info(new StringBuilder("Request AdmobNativeAd ").append(getName()).toString(), new Object[0]);
                    adLoader = new AdmobAdLoader(this.adSlots[indexOfNetwork(network)], callback);
                    break;
                }
                break;
            case "flurry":
                if (this.networks.contains("flurry")) {
                    logger().info(new StringBuilder("Request FlurryNativeAd ").append(getName()).toString(), new Object[0]);
                    adLoader = new FlurryAdLoader(this.adSlots[indexOfNetwork(network)], callback);
                    break;
                }
                break;
            case "mopub":
                if (this.networks.contains("mopub")) {
                    logger().info(new StringBuilder("Request MopubNativeAd ").append(getName()).toString(), new Object[0]);
                    adLoader = new MopubAdLoader(this.adSlots[indexOfNetwork(network)], callback);
                    break;
                }
                break;
            case "mobfox":
                if (this.networks.contains("mobfox")) {
                    logger().info(new StringBuilder("Request MobFoxNativeAd ").append(getName()).toString(), new Object[0]);
                    adLoader = new MobFoxAdLoader(this.adSlots[indexOfNetwork(network)], callback);
                    break;
                }
                break;
            case "mintegral":
                if (this.networks.contains("mintegral")) {
                    logger().info(new StringBuilder("Request MintegralNativeAd ").append(getName()).toString(), new Object[0]);
                    adLoader = new MintegralAdLoader(this.adSlots[indexOfNetwork(network)], callback);
                    break;
                }
                break;
        }
        if (adLoader != null) {
            // The loader is started with the priority and then queued on the slot of the network's
            // first config.
            adLoader.start(priority);
            this.adSlots[indexOfNetwork(network)].enqueue(adLoader, priority);
        }
    }

    @Override
    public final AdViewItem getAd() {
        // Unlike getAd(boolean, AdEventListener), this does not run init or start top-up requests
        // here.
        return nextAd(false);
    }

    /**
     * Same as getAd(noReuse, null).
     */
    public final AdViewItem getAdViewItem(boolean noReuse) {
        return getAd(noReuse, null);
    }

    /**
     * Whether the pool holds an unbound ad ready to be shown.
     */
    public final boolean isReady() {
        // False before init, since adPool is still null.
        return this.adPool != null && this.adPool.getCount() > 0;
    }

    /**
     * getAd for the reader: an ad at hand is returned at once; otherwise null is returned and the
     * listener is told the ad the started load brings, or null.
     */
    public final NativeAdEntry requestAd(boolean noReuse, final AdRequestListener listener) {
        // The adapter exists only for a non-null listener; with a null listener no result is
        // delivered.
        AdViewItem ad = getAd(noReuse, listener == null ? null : new AdEventListener() {
            @Override
            public void onAdEvent(AdViewItem loaded) {
                // Ads of any other type reach the listener as null, even though they loaded.
                listener.onAdEvent(loaded instanceof NativeAdEntry ? (NativeAdEntry) loaded : null);
            }
        });
        // The returned ad is narrowed the same way: a non-NativeAdEntry ad comes back as null.
        return ad instanceof NativeAdEntry ? (NativeAdEntry) ad : null;
    }

    /**
     * Fills the pool up to its size in the background.
     */
    public final void prefetchAd() {
        // Runs init on first use like getAd, but takes nothing from the pool.
        if (this.adPool == null) {
            init();
        }
        int pending = pendingRequests();
        if (pending > 0) {
            requestAd(pending, null);
        }
    }

    /**
     * The slot's name is its config's network, and its placement id is that config's
     * themes.defaultTheme.
     */
    static final class ConfigAdSlot extends ImpressionDispatcher.AdSlot {
        /**
         * The config backing this slot; its network and themes.defaultTheme are read on each call
         * rather than copied.
         */
        private ArticleRef article;

        ConfigAdSlot(ArticleRef config, int fillupsize, int index, ItemChangeListener apool, String tag) {
            super(fillupsize, index, apool, tag);
            this.article = config;
        }

        @Override
        public final String getName() {
            return this.article.network;
        }

        @Override
        public final String getPlacementId() {
            return this.article.themes.defaultTheme;
        }

        @Override
        public final long delayFor(int retryCount) {
            // The retry delay depends on this slot's fill-up size and the retry count, through
            // AdUtils.computeDelayMillis.
            return AdUtils.computeDelayMillis(getFillUpSize(), retryCount);
        }
    }

    final class MintegralAdLoader extends ImpressionDispatcher.AdLoader {
        MintegralAdLoader(ImpressionDispatcher.AdSlot slot, AdEventListener callback) {
            super(slot, callback);
        }

        @Override
        public final void run() {
            // Needs a live activity; with none, or one that is finishing, run returns without
            // calling onResult, so the loader gets no result.
            Activity activity = NativeAdHandler.this.currentActivity();
            if (activity != null && !activity.isFinishing()) {
                // Starts from the SDK's properties for this placement and adds a 720x480 video
                // size, one ad per request and video support.
                Map<String, Object> nativeProperties = MtgNativeHandler.getNativeProperties(getPlacementId());
                nativeProperties.put("native_video_width", 720);
                nativeProperties.put("native_video_height", 480);
                nativeProperties.put("ad_num", 1);
                nativeProperties.put("videoSupport", Boolean.TRUE);
                final MtgNativeHandler handler = new MtgNativeHandler(nativeProperties, activity);
                handler.addTemplate(new NativeListener.Template(2, 1));
                handler.setAdListener(new NativeListener.NativeAdListener() {
                    public final void onAdLoaded(List<Campaign> campaigns, int template) {
                        // A null or empty campaign list counts as a failure, and campaigns after
                        // the first are dropped.
                        if (campaigns != null && !campaigns.isEmpty()) {
                            MintegralAdLoader.this.onResult(new NativeAdWrapper(NativeAdHandler.this, NativeAdHandler.this.tag, MintegralAdLoader.this.slot.getName(), MintegralAdLoader.this.getPlacementId(), campaigns.get(0), NativeAdHandler.this.reportListener));
                        } else {
                            MintegralAdLoader.this.onResult(null);
                        }
                    }

                    public final void onAdLoadError(String message) {
                        MintegralAdLoader.this.onResult(null);
                    }

                    public final void onAdClick(Campaign campaign) {
                    }

                    public final void onAdFramesLoaded(List<Frame> frames) {
                    }

                    public final void onLoggingImpression(int adSourceType) {
                    }
                });
                handler.load();
            }
        }
    }

    final class FlurryAdLoader extends ImpressionDispatcher.AdLoader {
        FlurryAdNative flurryAd;

        FlurryAdLoader(ImpressionDispatcher.AdSlot slot, AdEventListener callback) {
            super(slot, callback);
        }

        @Override
        public final void reset() {
            // Runs the base reset, then destroys a Flurry ad still being fetched.
            super.reset();
            if (this.flurryAd != null) {
                this.flurryAd.destroy();
            }
            this.flurryAd = null;
        }

        @Override
        public final void run() {
            Activity activity = NativeAdHandler.this.currentActivity();
            // Same live-activity rule as the Mintegral loader: no activity means no fetch and no
            // result.
            if (activity != null && !activity.isFinishing()) {
                this.flurryAd = new FlurryAdNative(activity, getPlacementId());
                this.flurryAd.setListener(new FlurryAdNativeListener() {
                    public final void onFetched(FlurryAdNative ad) {
                        FlurryAdLoader.this.onResult(new NativeAdWrapper(NativeAdHandler.this, NativeAdHandler.this.tag, FlurryAdLoader.this.slot.getName(), FlurryAdLoader.this.getPlacementId(), ad, NativeAdHandler.this.reportListener));
                        // Clearing the field after the wrapper takes the ad keeps reset from
                        // destroying an ad now in use.
                        FlurryAdLoader.this.flurryAd = null;
                    }

                    public final void onShowFullscreen(FlurryAdNative ad) {
                    }

                    public final void onCloseFullscreen(FlurryAdNative ad) {
                    }

                    public final void onAppExit(FlurryAdNative ad) {
                    }

                    public final void onClicked(FlurryAdNative ad) {
                    }

                    public final void onImpressionLogged(FlurryAdNative ad) {
                    }

                    public final void onExpanded(FlurryAdNative ad) {
                    }

                    public final void onCollapsed(FlurryAdNative ad) {
                    }

                    public final void onError(FlurryAdNative ad, FlurryAdErrorType errorType, int errorCode) {
                        // Every Flurry error becomes a null result; the error type and code are
                        // not logged.
                        FlurryAdLoader.this.onResult(null);
                    }
                });
                this.flurryAd.fetchAd();
            }
        }
    }

    final class MillennialAdLoader extends ImpressionDispatcher.AdLoader {
        NativeAd nativeAd;

        MillennialAdLoader(ImpressionDispatcher.AdSlot slot, AdEventListener callback) {
            super(slot, callback);
        }

        @Override
        public final void run() {
            try {
                // Uses the application context, so unlike the activity-based loaders it runs with
                // no current activity.
                Context applicationContext = Injector.INSTANCE.contextProvider.getContext();
                // createInstance can throw MMException; the catch below turns that into a null
                // result, so the slot still gets an answer.
                this.nativeAd = NativeAd.createInstance(getPlacementId(), "inline");
                this.nativeAd.setListener(new NativeAd.NativeListener() {
                    public final void onLoaded(NativeAd ad) {
                        MillennialAdLoader.this.onResult(new NativeAdWrapper(NativeAdHandler.this, NativeAdHandler.this.tag, MillennialAdLoader.this.slot.getName(), MillennialAdLoader.this.getPlacementId(), ad, NativeAdHandler.this.reportListener));
                        MillennialAdLoader.this.nativeAd = null;
                    }

                    public final void onLoadFailed(NativeAd ad, NativeAd.NativeErrorStatus errorStatus) {
                        NativeAdHandler.this.logger().info(new StringBuilder("Millennial NativeAd error ").append(errorStatus).append(" ").append(NativeAdHandler.this.getName()).toString(), new Object[0]);
                        MillennialAdLoader.this.onResult(null);
                    }

                    public final void onClicked(NativeAd ad, NativeAd.ComponentName componentName, int instanceId) {
                    }

                    public final void onAdLeftApplication(NativeAd ad) {
                    }

                    public final void onExpired(NativeAd ad) {
                    }
                });
                this.nativeAd.load(applicationContext, null);
            } catch (MMException e) {
                NativeAdHandler.this.logger().error(e, new StringBuilder("Millennial NativeAd error ").append(NativeAdHandler.this.getName()).toString());
                onResult(null);
            }
        }
    }

    final class AdmobAdLoader extends ImpressionDispatcher.AdLoader {
        NativeExpressAdView adView;

        AdmobAdLoader(ImpressionDispatcher.AdSlot slot, AdEventListener callback) {
            super(slot, callback);
        }

        @Override
        public final void reset() {
            // Destroys a view still loading; after a successful load the field is null, so the
            // delivered view is kept.
            if (this.adView != null) {
                this.adView.destroy();
            }
            this.adView = null;
        }

        @Override
        public final void run() {
            Context context = Injector.INSTANCE.contextProvider.getContext();
            this.adView = new NativeExpressAdView(context);
            this.adView.setAdUnitId(getPlacementId());
            // The ad size comes from integer resources and is passed to AdSize, which takes
            // density-independent pixels.
            int width = context.getResources().getInteger(R.integer.viewer_admob_native_ad_width);
            int height = context.getResources().getInteger(R.integer.viewer_admob_native_ad_height);
            this.adView.setAdSize(new AdSize(width, height));
            this.adView.setAdListener(new AdListener() {
                @Override
                public final void onAdLoaded() {
                    AdmobAdLoader.this.onResult(new NativeAdWrapper(NativeAdHandler.this, NativeAdHandler.this.tag, AdmobAdLoader.this.slot.getName(), AdmobAdLoader.this.getPlacementId(), AdmobAdLoader.this.adView, NativeAdHandler.this.reportListener));
                    // The wrapper holds this view itself, so the field is cleared to keep reset
                    // from destroying it.
                    AdmobAdLoader.this.adView = null;
                }

                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    NativeAdHandler.this.logger().info(new StringBuilder("Admob NativeAd error ").append(errorCode).append(" ").append(NativeAdHandler.this.getName()).toString(), new Object[0]);
                    AdmobAdLoader.this.onResult(null);
                }
            });
            this.adView.loadAd(new AdRequest.Builder().build());
        }
    }

    final class MobFoxAdLoader extends ImpressionDispatcher.AdLoader {
        private Native nativeAd;

        protected MobFoxAdLoader(ImpressionDispatcher.AdSlot slot, AdEventListener callback) {
            super(slot, callback);
        }

        @Override
        public final void run() {
            Activity activity = NativeAdHandler.this.currentActivity();
            // Same live-activity rule as the other activity-based loaders.
            if (activity != null && !activity.isFinishing()) {
                this.nativeAd = new Native(activity);
                this.nativeAd.setListener(new com.mobfox.sdk.nativeads.NativeListener() {
                    public final void onNativeReady(Native nativ, com.mobfox.sdk.customevents.CustomEventNative event, com.mobfox.sdk.nativeads.NativeAd ad) {
                        // MobFox results use MobFoxNativeAd, which also gets the custom event and
                        // the slot index.
                        MobFoxAdLoader.this.onResult(new MobFoxNativeAd(NativeAdHandler.this, NativeAdHandler.this.tag, MobFoxAdLoader.this.slot.getName(), MobFoxAdLoader.this.getPlacementId(), event, ad, MobFoxAdLoader.this.slot.getIndex(), NativeAdHandler.this.reportListener));
                        MobFoxAdLoader.this.nativeAd = null;
                    }

                    public final void onNativeError(Exception exception) {
                        MobFoxAdLoader.this.onResult(null);
                    }

                    public final void onNativeClick(com.mobfox.sdk.nativeads.NativeAd ad) {
                    }
                });
                this.nativeAd.load(getPlacementId());
            }
        }
    }

    final class MopubAdLoader extends ImpressionDispatcher.AdLoader {
        /**
         * Set once a result or failure arrives, or when no activity is available, so isDone
         * reports the loader finished even if the base class does not.
         */
        boolean destroyed;
        MoPubNative moPubNative;

        MopubAdLoader(ImpressionDispatcher.AdSlot slot, AdEventListener callback) {
            super(slot, callback);
        }

        @Override
        public final void reset() {
            if (this.moPubNative != null) {
                this.moPubNative.destroy();
            }
            this.moPubNative = null;
        }

        @Override
        public final boolean isDone() {
            return super.isDone() || this.destroyed;
        }

        @Override
        public final void run() {
            Activity activity = NativeAdHandler.this.currentActivity();
            if (activity != null && !activity.isFinishing()) {
                MoPubNative.MoPubNativeNetworkListener listener = new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public final void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
                        // MoPub results are wrapped as MopubNativeAd together with the slot index.
                        MopubAdLoader.this.onResult(new MopubNativeAd(NativeAdHandler.this, NativeAdHandler.this.tag, MopubAdLoader.this.slot.getName(), MopubAdLoader.this.getPlacementId(), nativeAd, MopubAdLoader.this.slot.getIndex(), NativeAdHandler.this.reportListener));
                        MopubAdLoader.this.destroyed = true;
                    }

                    @Override
                    public final void onNativeFail(NativeErrorCode errorCode) {
                        MopubAdLoader.this.onResult(null);
                        MopubAdLoader.this.destroyed = true;
                    }
                };
                this.moPubNative = new MoPubNative(activity, getPlacementId(), listener);
                // Maps the layout's view ids onto the renderer binding: title, text, icon, main
                // image, call-to-action, privacy icon, star rating and an extras container.
                AdViewBinding.Builder binding = new AdViewBinding.Builder();
                binding.mainImageId = R.id.main_image;
                binding.iconImageId = com.zalsavel.mangarock.android.R.id.icon;
                binding.titleId = com.zalsavel.mangarock.android.R.id.title;
                binding.textId = R.id.subtitle;
                binding.ctaId = R.id.action;
                binding.privacyIconId = R.id.sponsored_image;
                binding.starRatingId = R.id.rating_bar;
                binding.extrasContainerId = R.id.sponsored_text;
                AdViewBinding viewBinding = new AdViewBinding(binding);
                MoPubViewRenderer moPubStaticNativeAdRenderer = new MoPubViewRenderer(viewBinding);
                this.moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
                // Requests title, text, icon, main image, star rating and call-to-action text;
                // EnumSet.of takes the first value and the rest as an array.
                EnumSet assets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                        new RequestParameters.NativeAdAsset[]{RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.STAR_RATING,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT});
                // Sends no location and an empty keyword string.
                RequestParameters parameters = new RequestParameters.Builder().location(null).keywords("")
                        .desiredAssets(assets).build();
                this.moPubNative.makeRequest(parameters);
            } else {
                // With no live activity the loader marks itself done at once, without calling
                // onResult.
                this.destroyed = true;
            }
        }
    }

    final class FacebookAdLoader extends ImpressionDispatcher.AdLoader {
        private com.facebook.ads.NativeAd adGroup;

        FacebookAdLoader(ImpressionDispatcher.AdSlot slot, AdEventListener callback) {
            super(slot, callback);
        }

        @Override
        public final void reset() {
            if (this.adGroup != null) {
                this.adGroup.destroy();
            }
            this.adGroup = null;
        }

        @Override
        public final void run() {
            // Uses the application context, so this loader does not need a current activity.
            Context context = Injector.INSTANCE.contextProvider.getContext();
            this.adGroup = new com.facebook.ads.NativeAd(context, getPlacementId());
            this.adGroup.setAdListener(new NativeAdListener() {
                @Override
                public final void onError(Ad ad, AdError adError) {
                    FacebookAdLoader.this.onResult(null);
                    LOG.warn(new StringBuilder("Error loading Facebook ad: ").append(adError).toString(), new Object[0]);
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    FacebookAdLoader.this.onResult(new NativeAdWrapper(NativeAdHandler.this, NativeAdHandler.this.tag, FacebookAdLoader.this.slot.getName(), FacebookAdLoader.this.getPlacementId(), FacebookAdLoader.this.adGroup, NativeAdHandler.this.reportListener));
                    // The wrapper holds this NativeAd, so the field is cleared to keep reset from
                    // destroying it.
                    FacebookAdLoader.this.adGroup = null;
                }

                @Override
                public final void onAdClicked(Ad ad) {
                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                }

                @Override
                public final void onMediaDownloaded(Ad ad) {
                }
            });
            // MediaCacheFlag.ALL asks the SDK to pre-cache all of the ad's media as part of
            // loading.
            this.adGroup.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        }
    }

    public final class MrAdsAdLoader extends ImpressionDispatcher.AdLoader {
        /**
         * Set by loadAd from findPlacementId; it is the id passed to the repository request.
         */
        private String placementId;

        protected MrAdsAdLoader(ImpressionDispatcher.AdSlot slot, String plId, AdEventListener callback) {
            super(slot, callback);
            this.placementId = plId;
        }

        @Override
        public final void run() {
            // The repository gives a Flowable of response lists for this placement id.
            Flowable<List<NativeAdResponse>> source = NativeAdHandler.this.mRepositoryManager.adsRepository.getNativeAds(this.placementId);
            // The io composer from RxComposerHolder is applied to the source before results are
            // moved to the main thread.
            Flowable composed = Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.<List<NativeAdResponse>>ioComposer(), "composer is null").apply(source));
            Scheduler scheduler = AndroidSchedulers.mainThread();
            int bufferSize = Flowable.bufferSize();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            // Builds the same operator Flowable.observeOn(mainThread) would, with delayError false
            // and the default buffer size; the subscription then requests without limit.
            Flowable observed = new FlowableObserveOn<>(composed, scheduler, false, bufferSize);
            // Routes the assembled flowable through the global assembly hook when one is installed
            RxJavaPlugins.onAssembly(observed).subscribe(new NativeAdListCallback(this), new NativeAdErrorCallback(this), Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
        }

        /**
         * Each response becomes its own NativeAdViewItem and onResult call, so one request can
         * give several ads; an empty list gives no onResult call at all.
         */
        public static void onAdsLoaded(MrAdsAdLoader loader, List responses) {
            Iterator it = ((List<NativeAdResponse>) responses).iterator();
            while (it.hasNext()) {
                loader.onResult(new NativeAdViewItem(loader.outer(), loader.outer().tag, loader.slot.getName(), loader.getPlacementId(), (NativeAdResponse) it.next(), loader.outer().reportListener));
            }
        }

        /**
         * Logs only the thread name, not the error, then reports a null result.
         */
        public static void onAdsFailed(MrAdsAdLoader loader, Throwable error) {
            loader.outer().logger().warn(new StringBuilder("MRAds onError on thread ").append(Thread.currentThread().getName()).toString(), new Object[0]);
            loader.onResult(null);
        }

        private NativeAdHandler outer() {
            // Lets the static callbacks reach the enclosing handler's tag, reportListener and
            // logger.
            return NativeAdHandler.this;
        }
    }
}
