/*
 * Shows one ad at a time in the viewer's bottom bar, picked either from a native ad source or from
 * a priority-ordered list of banner holders built from the server ad config. initBannerAds must
 * run first. It filters the configured banner placements, looks up layout containers, creates one
 * holder per recognised network and resets them; until then the banner list is null and
 * refreshBannerAd returns early. refreshAds picks an ad, attaches it through showCurrentAd and
 * reschedules itself with handler message 233. The BannerAdListener callbacks move mLastSuccess,
 * the index of the preferred holder, as holders load or fail. pauseAds and resumeAds call onStop
 * and onClick/onStart on the holders around pauses, sharing the needsReload flag.
 */
package com.zalsavel.mangarock.android.viewer.control.bar

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.ads.banner.MRAdBannerView
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import java.lang.ref.WeakReference
import zalsavel.AdBannerConfig
import zalsavel.AdPlacements
import zalsavel.AdDataLoader
import zalsavel.AdUtils
import zalsavel.AdViewContainer
import zalsavel.AdViewItem
import zalsavel.AmazonBannerEntry
import zalsavel.AppComponents
import zalsavel.ArticleRef
import zalsavel.BannerAdListener
import zalsavel.FacebookBannerEntry
import zalsavel.FlurryBannerAd
import zalsavel.FyberBannerAd
import zalsavel.IronSourceBannerAd
import zalsavel.Injector
import zalsavel.Logger
import zalsavel.MillennialBannerAd
import zalsavel.MobfoxBannerAd
import zalsavel.MoPubBannerAd
import zalsavel.Recyclable
import zalsavel.ReportListener
import zalsavel.ViewHolderBase

/**
 * The bar passes itself to each holder it creates, and its BannerAdListener callbacks take a
 * holder index, which is compared with mLastSuccess.
 */
class ViewerAdsBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr),
    BannerAdListener {

    /**
     * Source of native ads for refreshNativeAd, and the fallback in refreshBannerAd when no banner
     * is ready; while null, both paths find no native ad.
     */
    @JvmField
    internal var nativeAdHandler: NativeAdHandler? = null
    internal var mNativeAdView: View? = null
    /**
     * Gets message 233 for the next scheduled refresh and message 234 each time an ad is attached;
     * while null, no message is sent and refreshAds is never rescheduled.
     */
    @JvmField
    internal var handler: Handler? = null

    /**
     * Network names of the banner placements left after blacklist filtering, in config order; a
     * name's position here is the index handed to its holder. Only assigned when banner ads are
     * enabled in the config.
     */
    internal lateinit var mPlacements: List<String>
    /**
     * Set only when the matching network is among the filtered placements; otherwise it stays
     * null.
     */
    internal var mFlurryAdContainer: FrameLayout? = null
    internal var mFacebookAdContainer: FrameLayout? = null
    internal var mFyberAdContainer: FrameLayout? = null
    internal var mIronsourceContainer: FrameLayout? = null
    internal var mMillennialAdContainer: FrameLayout? = null

    /**
     * While false, refreshAds returns without picking an ad or scheduling anything.
     */
    @JvmField
    var adsEnabled = false

    /**
     * Banner holders in priority order, index 0 first; null until initBannerAds gets past the
     * config check.
     */
    internal var mBannerAds: MutableList<ViewHolderBase>? = null
    /**
     * Set by pauseAds only when holders exist, and cleared by resumeAds after it calls onStart, so
     * onStart runs once per pause.
     */
    private var needsReload: Boolean = false
    /**
     * Makes refreshAds use refreshNativeAd instead of refreshBannerAd.
     */
    @JvmField
    var useNativeAds = false

    /**
     * Milliseconds between scheduled refreshes, taken from the config; zero or less stops
     * rescheduling.
     */
    internal var mRefreshRate = 0L
    /**
     * Entry behind the ad on screen; it stays null until a first ad is chosen. While null,
     * refreshAds slides the first ad in and the banner callbacks refresh at once.
     */
    internal var mCurrentEntry: Recyclable? = null
    @JvmField
    var adViewContainer: AdViewContainer? = null
    /**
     * Weak reference, so the bar does not keep the activity reachable; a cleared or finishing
     * activity stops refreshAds and prevents holder creation in initBannerAds.
     */
    @JvmField
    internal var mActivityRef: WeakReference<ViewerActivity>? = null
    /**
     * View of the last chosen banner; hidden when refreshBannerAd falls back to a native ad.
     */
    internal var mBannerAdView: View? = null
    /**
     * View that showCurrentAd attaches; refreshes that find nothing new leave it unchanged, so the
     * previous ad is shown again.
     */
    internal var mCurrentAdView: View? = null
    @JvmField
    var adListener: ReportListener? = null
    internal var mMRAdView: MRAdBannerView? = null
    /**
     * Index in mBannerAds of the preferred holder; refreshBannerAd wraps it to 0 once it reaches
     * the list size.
     */
    internal var mLastSuccess = 0

    /**
     * Moves the view from one of its own heights below its place up to its place, with no
     * horizontal movement.
     */
    @JvmField
    val slideInAnimation = TranslateAnimation(
        Animation.ABSOLUTE, 0.0f,
        Animation.ABSOLUTE, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f
    )
    /**
     * Reverse of slideInAnimation: moves the view from its place down by one of its own heights.
     */
    @JvmField
    val slideOutAnimation = TranslateAnimation(
        Animation.ABSOLUTE, 0.0f,
        Animation.ABSOLUTE, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f
    )
    /**
     * When false, refreshes still pick ads, but native views are kept invisible and showCurrentAd
     * is skipped.
     */
    private var shouldShowView = true

    init {
        // The container ids looked up in initBannerAds come from this inflated layout.
        inflate(context, R.layout.photoviewer_ads_bottom_new, this)
    }

    /**
     * Builds the banner holders from the server ad config; needRemoveBlacklist drops placements
     * whose network is in the config's blacklist. When banner ads are disabled, it returns before
     * changing any field.
     */
    fun initBannerAds(needRemoveBlacklist: Boolean) {
        val placements: AdPlacements =
            AppComponents.appComponent.configStore().get(
                "server-ads-config",
                AdPlacements::class.java
            )

        val bannerConfig = placements.banner
        if (!bannerConfig.enabled) return

        // Work on deep copies so the blacklist removal leaves the shared config untouched
        val bannerPlacements = mutableListOf<ArticleRef>()
        placements.banner.placements.forEach { placement ->
            val gson = AppComponents.appComponent.gson()
            val newPlacement = gson.fromJson(gson.toJson(placement), ArticleRef::class.java)
            bannerPlacements.add(newPlacement)
        }

        if (needRemoveBlacklist) {
            val blacklist = placements.banner.adsBlacklistNetworks
            removeBlacklisted(bannerPlacements, blacklist)
        }

        // Containers are looked up only for networks left after filtering, so a blacklisted
        // network's container field stays null.
        if (containsPlacement(mrAdsKey, bannerPlacements))
            mMRAdView =
                    this.findViewById<View>(R.id.photoviewer_adViewBottom_placeholder) as MRAdBannerView

        if (containsPlacement(facebookKey, bannerPlacements))
            mFacebookAdContainer =
                    this.findViewById<View>(R.id.facebook_banner_container) as FrameLayout

        if (containsPlacement(millennialKey, bannerPlacements))
            mMillennialAdContainer =
                    this.findViewById<View>(R.id.millennial_banner_container) as FrameLayout

        if (containsPlacement(ironSourceKey, bannerPlacements))
            mIronsourceContainer =
                    this.findViewById<FrameLayout>(R.id.ironsource_banner_container)

        if (containsPlacement(fyberKey, bannerPlacements))
            mFyberAdContainer =
                    this.findViewById<FrameLayout>(R.id.fyber_banner_container)

        if (containsPlacement(flurryKey, bannerPlacements))
            mFlurryAdContainer =
                    this.findViewById<View>(R.id.flurry_banner_container) as FrameLayout

        // mPlacements keeps the filtered order, which sets priority: index 0 is tried first.
        this.mPlacements = AdUtils.extractNames(bannerPlacements)

        mRefreshRate = placements.banner.refreshRate

        // 10 is only the initial capacity; the list grows if more placements are configured.
        mBannerAds = ArrayList(maxPlacements)

        // i is the placement's position in mPlacements and is passed to the holder. A name that
        // matches no key creates no holder and is skipped.
        this.mPlacements.forEachIndexed { i, placement ->
            var adData: ViewHolderBase? = null

            // With a cleared or finishing activity no holder is created, so mBannerAds ends up
            // empty and refreshBannerAd returns early.
            mActivityRef?.get()?.let { activity ->
                if (activity.isFinishing) return@let
                val adConfig =
                        Injector.component.configStore().get(
                            "server-ads-config",
                            AdPlacements::class.java
                        ) as AdPlacements
                // Each branch takes its placement id from getPlacementId. Holders for networks
                // with a layout container also receive that container, and the mrads holder
                // receives mMRAdView.
                when (placement) {
                    mopubKey ->
                        adData = MoPubBannerAd(
                            mopubKey,
                            this,
                            AdBannerConfig.getType(),
                            getPlacementId(mopubKey, adConfig),
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                    mrAdsKey ->
                        adData = AdDataLoader(
                            mrAdsKey,
                            this,
                            AdBannerConfig.getType(),
                            getPlacementId(mrAdsKey, adConfig),
                            mMRAdView,
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                    mobfoxKey ->
                        adData = MobfoxBannerAd(
                            mobfoxKey,
                            this,
                            AdBannerConfig.getType(),
                            getPlacementId(mobfoxKey, adConfig),
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                    amazonKey ->
                        adData = AmazonBannerEntry(
                            amazonKey,
                            AdBannerConfig.getType(),
                            getPlacementId(amazonKey, adConfig),
                            this,
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                    facebookKey ->
                        adData = FacebookBannerEntry(
                            facebookKey,
                            this,
                            mFacebookAdContainer,
                            AdBannerConfig.getType(),
                            getPlacementId(facebookKey, adConfig),
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                    millennialKey ->
                        adData = MillennialBannerAd(
                            millennialKey,
                            this,
                            mMillennialAdContainer,
                            AdBannerConfig.getType(),
                            getPlacementId(millennialKey, adConfig),
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                    ironSourceKey ->
                        adData = IronSourceBannerAd(
                            ironSourceKey,
                            this,
                            mIronsourceContainer,
                            AdBannerConfig.getType(),
                            getPlacementId(ironSourceKey, adConfig),
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                    fyberKey ->
                        adData = FyberBannerAd(
                            fyberKey,
                            this,
                            mFyberAdContainer,
                            AdBannerConfig.getType(),
                            getPlacementId(fyberKey, adConfig),
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                    flurryKey ->
                        adData = FlurryBannerAd(
                            flurryKey,
                            this,
                            mFlurryAdContainer,
                            AdBannerConfig.getType(),
                            getPlacementId(flurryKey, adConfig),
                            mActivityRef?.get(),
                            i,
                            adListener
                        )
                }
            }

            adData?.let {
                mBannerAds!!.add(it)
            }
        }
        // Sets mLastSuccess back to 0 before any refresh uses the new list.
        this.resetBannerAds()
    }

    /**
     * Calls resetPosition on every holder, then onClick on holder 0 only and onRecycle on all the
     * others.
     */
    private fun resetBannerAds() {
        ViewerAdsBar.logger.debug("Reset Bottom Banner Ads")
        mLastSuccess = 0
        mBannerAds?.let {
            for (i in it.indices) {
                it[i].resetPosition()
                if (i == 0) {
                    it[i].onClick()
                } else {
                    it[i].onRecycle()
                }
            }
        }
    }

    /**
     * Takes the next native item; when there is none, the current view and entry are kept
     * unchanged.
     */
    private fun refreshNativeAd() {
        ViewerAdsBar.logger.debug("Refreshing NativeAd")
        val adViewItem = nativeAdHandler?.getAdViewItem(false)
        if (adViewItem != null) {
            ViewerAdsBar.logger.debug("Refreshing NativeAd: ad retrieved")
            adViewContainer?.bind(adViewItem)
            mNativeAdView = adViewContainer?.getView()
            // Keeps a hidden bar hidden even though a new ad has been bound.
            if (!shouldShowView) mNativeAdView!!.visibility = View.INVISIBLE
            mCurrentEntry = adViewItem as Recyclable
            mCurrentAdView = mNativeAdView
        }
    }

    /**
     * Uses the holder at mLastSuccess only when isExpanded() is true and isEnabled() is false. It
     * then collapses that holder, makes its view current and calls onRecycle on every holder after
     * it; with four holders and mLastSuccess 1, holders 2 and 3 are recycled.
     */
    private fun refreshBannerAd() {
        if (mBannerAds.isNullOrEmpty()) return
        ViewerAdsBar.logger.debug("Refreshing BannerAd")
        // Wraps a stale index: with 3 holders, mLastSuccess 3 becomes 0.
        if (mLastSuccess >= mBannerAds!!.size) {
            mLastSuccess = 0
        }
        var useBannerAd = false
        val adData = mBannerAds!![mLastSuccess]
        // In both branches, a holder whose isSelected() is false gets onClick and then onReset.
        if (adData.isExpanded() && adData.isEnabled().not()) {
            ViewerAdsBar.logger.debug("New banner ads is ready: ${adData.getTitle()}")
            useBannerAd = true
            adData.collapse()
            mBannerAdView = adData.getView()
            mCurrentAdView = mBannerAdView
            mCurrentEntry = adData as Recyclable

            if (!adData.isSelected()) {
                ViewerAdsBar.logger.debug("Trigger loading new banner ads: ${adData.getTitle()}")
                adData.onClick()
                adData.onReset()
            }

            for (i in (mLastSuccess + 1) until mBannerAds!!.size) {
                mBannerAds!![i].onRecycle()
            }
        } else {
            if (!adData.isSelected()) {
                ViewerAdsBar.logger.debug("Trigger loading new banner ads: ${adData.getTitle()}")
                adData.onClick()
                adData.onReset()
            }
        }
        if (!useBannerAd) {
            // No banner was selected... Fallback to Native Ads now
            val adViewItem: AdViewItem? = nativeAdHandler?.getAdViewItem(false)
            if (adViewItem != null) {
                ViewerAdsBar.logger.debug("Refreshing BannerAd: native ad retrieved instead")
                // Hides the previous banner view before the native view becomes current.
                mBannerAdView?.visibility = View.INVISIBLE
                adViewContainer?.bind(adViewItem)
                mNativeAdView = adViewContainer?.getView()
                if (!shouldShowView) mNativeAdView?.visibility = View.INVISIBLE
                mCurrentAdView = mNativeAdView
                mCurrentEntry = adViewItem as Recyclable
            } else {
                // No valid banner AND native ad. Keep currentView, currentEntry
                ViewerAdsBar.logger.debug("Refreshing BannerAd: No banner or native ad retrieved. May re-use current ad")
            }
        } else {
            ViewerAdsBar.logger.info("Refreshing BannerAd: new banner ad retrieved ${adData.getTitle()}")
        }
    }

    /**
     * Also called from onBannerLoaded and onBannerFailed. A missing or finishing activity, or
     * adsEnabled false, returns before rescheduling, so refreshing stops until it is called again.
     */
    fun refreshAds() {
        val activity = mActivityRef?.get()
        if (activity == null || activity.isFinishing) return
        if (!adsEnabled) return

        ViewerAdsBar.logger.debug("Refreshing bottom ads...")

        // Captured before the refresh, so only the first ad shown, when no entry existed before,
        // slides in.
        val lastEntry = mCurrentEntry
        if (useNativeAds) {
            refreshNativeAd()
        } else {
            refreshBannerAd()
        }

        if (shouldShowView) {
            showCurrentAd(lastEntry == null)
        }

        if (mRefreshRate > 0) {
            // Schedule the next refresh of the bottom bar ads
            handler?.removeMessages(233)
            handler?.sendEmptyMessageDelayed(233, mRefreshRate)
        }
    }

    /*
        Attach the current ad view to this bar, sliding it in when requested.
     */
    private fun showCurrentAd(animate: Boolean) {
        // Does nothing until an ad view has been chosen.
        if (mCurrentAdView != null) {
            val adView = mCurrentAdView!!
            // Clears every child, including the inflated containers, so the bar holds only the
            // current ad view.
            removeAllViews()
            addView(adView)
            adView.visibility = View.VISIBLE
            if (animate) {
                // reset rewinds the shared animation so it plays from its start on each use.
                slideInAnimation.reset()
                mCurrentAdView?.clearAnimation()
                mCurrentAdView?.startAnimation(slideInAnimation)
            }
            mCurrentAdView?.visibility = View.VISIBLE

            // Once the view is visible, the entry gets reset() and message 234 is sent at once,
            // replacing any pending one.
            if (mCurrentEntry != null) {
                mCurrentEntry?.reset()
                handler?.removeMessages(234)
                handler?.sendEmptyMessage(234)
            }
        }
    }

    /**
     * Calls onStop on every holder; needsReload is set only when at least one holder exists.
     */
    fun pauseAds() {
        mBannerAds?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    it[i].onStop()
                }
                needsReload = true
            }
        }
    }

    /**
     * Re-reads the refresh rate from the config, then calls onClick on every holder.
     */
    fun resumeAds() {
        val placement: AdPlacements =
            AppComponents.appComponent.configStore().get(
                "server-ads-config",
                AdPlacements::class.java
            )

        mRefreshRate = placement.banner.refreshRate

        mBannerAds?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    it[i].onClick()
                }

                // After a pause, onStart goes to holders 0 through mLastSuccess inclusive: with
                // mLastSuccess 2, holders 0, 1 and 2 are started and later ones are left alone.
                if (needsReload) {
                    if (mLastSuccess >= 0) {
                        for (i in 0..mLastSuccess) {
                            it[i].onStart()
                        }
                    }

                    needsReload = false
                }
            }
        }
    }

    /**
     * A lower index means a higher priority, so a holder that loads ahead of the preferred one
     * takes its place: mLastSuccess 2 and index 0 give 0. The next refresh then tries that holder.
     */
    override fun onBannerLoaded(index: Int) {
        // Switch display view for having newer priority
        if (index < mLastSuccess) {
            mLastSuccess = index
        } else {
            // A load at or after the preferred index triggers an immediate refresh only while no
            // ad has been shown.
            if (mCurrentEntry == null) {
                refreshAds()
            }
        }
    }

    override fun onBannerFailed(index: Int) {
        // Bottom bar ad has failed at switching index. May need to refresh immediately
        ViewerAdsBar.logger.warn("BannerAd load failed. May need to refresh immediately.")
        // Only a failure of the preferred holder moves mLastSuccess to the next holder, wrapping
        // at the end; with 3 holders, a failure at 2 sets it to 0. Failures at other indices leave
        // it unchanged.
        if (index == mLastSuccess) {
            if (++mLastSuccess >= mBannerAds!!.size) {
                mLastSuccess = 0
            }
        }
        if (mCurrentEntry == null) {
            refreshAds()
        }
    }

    companion object {
        @JvmField
        val logger = Logger.builder().tag("AdsBottomViewerBar").build()
        /**
         * Initial capacity of mBannerAds, not an upper bound.
         */
        private const val maxPlacements = 10

        /**
         * Matched against each ArticleRef.network and against the names in mPlacements.
         */
        private const val mopubKey = "mopub"
        private const val mrAdsKey = "mrads"
        private const val flurryKey = "flurry"
        private const val millennialKey = "mmedia"
        private const val facebookKey = "facebook"
        private const val amazonKey = "amazon"
        private const val mobfoxKey = "mobfox"
        private const val ironSourceKey = "ironsource"
        private const val fyberKey = "fyber"

        /**
         * Removes entries in place through the iterator, avoiding the
         * ConcurrentModificationException that removing inside a for-each loop would raise. Every
         * placement whose network is listed is removed, duplicates included, and an empty
         * blacklist leaves the list as it is.
         */
        private fun removeBlacklisted(
            references: MutableList<ArticleRef>,
            blacklist: List<String?>
        ) {
            if (blacklist.isNotEmpty()) {
                val it = references.iterator()
                while (it.hasNext()) {
                    val reference = it.next()
                    if (blacklist.contains(reference.network)) {
                        it.remove()
                    }
                }
            }
        }

        /**
         * A null list gives false, because comparing the nullable result with true treats null as
         * false.
         */
        private fun containsPlacement(name: String, placements: List<ArticleRef>?): Boolean {
            return placements?.any { it.network == name } == true
        }

        /**
         * Returns the defaultTheme of the first banner placement for the network, or null when
         * none matches. It reads the config passed in, not the filtered copies, so blacklisting
         * does not affect it.
         */
        private fun getPlacementId(name: String, placements: AdPlacements): String? {
            val placement = placements.banner
                .placements
                .find { it.network == name }
                ?: return null

            return placement.themes.defaultTheme
        }
    }
}
