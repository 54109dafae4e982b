/*
 * Drives a toolbar gift menu item that is revealed when an interstitial ad from the pool is ready.
 * tryShowGift is the central check. While gifts are enabled, it either shows the ready
 * interstitial and the animated icon, or schedules handler message 1 after the configured delay to
 * check again. availableCount starts at the configured maximum and counts down on each check that
 * reaches the ad pool. awardGift requests the latest reward change for a logged-in account.
 * onGiftAwarded then shows the reward wheel, and that wheel's completion re-enters tryShowGift
 * through GiftElevationRunnable.
 */
package zalsavel;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.List;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;

public final class GiftMenuPresenter {
    public static final Logger logger = Logger.builder().tag("HandlerGift").build();
    public BaseActivity activity;
    public ServerConfigStore configCache = Injector.instance.component.getApiEndpoints();
    public boolean giftEnabled;
    /**
     * Message 1 is the delayed re-check: it resets availableCount to the configured maximum and
     * runs tryShowGift again. Both scheduling sites remove any pending message 1 first, so at most
     * one re-check is queued.
     */
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    GiftMenuPresenter.this.availableCount = ((GiftAdsConfig) GiftMenuPresenter.this.configCache.getObject("server-gift-config", GiftAdsConfig.class)).config.giftMaxNumberOfItems;
                    GiftMenuPresenter.this.tryShowGift();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Wall-clock millis of the last awardGift call, whatever its outcome; it is set right after
     * the request is started, not when it completes.
     */
    public long lastActionTime = 0;
    public PreferenceDialogs adPool;
    /**
     * Checks left before tryShowGift waits for the delay. With a configured maximum of zero, the
     * wait branch is never taken and this just goes negative.
     */
    private int availableCount;
    View giftView;
    /**
     * Looked up afresh on every icon update, so updates do nothing while the toolbar menu has no
     * item with this id.
     */
    public int menuItemId;
    RewardWheelPresenter rewardWheel;
    WallpaperRockRepository rockService = Injector.instance.component.getRepositories().rockRepository;
    Toolbar toolbar;

    public GiftMenuPresenter(BaseActivity baseActivity, Toolbar toolbar, RewardWheelPresenter rewardWheelPresenter, View view) {
        this.activity = baseActivity;
        this.toolbar = toolbar;
        this.giftView = view;
        this.rewardWheel = rewardWheelPresenter;
        // The ad pool size is the configured maximum clamped to at least 1, e.g. a maximum of 0 or
        // -2 still gives a pool of 1; availableCount below keeps the unclamped value.
        List list = ((GiftAdsConfig) this.configCache.getObject("server-gift-config", GiftAdsConfig.class)).interstitial.placements;
        int i = ((GiftAdsConfig) this.configCache.getObject("server-gift-config", GiftAdsConfig.class)).config.giftMaxNumberOfItems;
        if (i <= 0) {
            i = 1;
        }
        this.adPool = new PreferenceDialogs(baseActivity, i, ((GiftAdsConfig) this.configCache.getObject("server-gift-config", GiftAdsConfig.class)).config.timeTillNextGift, list);
        logger.info("Number of placements: %s - poolSize = %d", Integer.valueOf(list.size()), Integer.valueOf(i));
        // Starts hidden: with show false, the item is made invisible whatever giftEnabled is.
        updateGiftIcon(false);
        this.availableCount = ((GiftAdsConfig) this.configCache.getObject("server-gift-config", GiftAdsConfig.class)).config.giftMaxNumberOfItems;
    }

    /**
     * Any pending re-check is dropped first. The item is visible only when both show and
     * giftEnabled are true. Showing it starts the one-shot pop animation and posts
     * MenuIconRunnable after 288 ms to switch to the looping animation.
     */
    public final void updateGiftIcon(boolean show) {
        boolean visible = true;
        this.handler.removeMessages(1);
        MenuItem findItem = this.toolbar.getMenu().findItem(this.menuItemId);
        if (findItem != null) {
            if (!(show && this.giftEnabled)) {
                visible = false;
            }
            findItem.setVisible(visible);
            if (visible) {
                findItem.setIcon((int) R.drawable.v3_animation_list_surprised_pop);
                AnimationDrawable animationDrawable = (AnimationDrawable) findItem.getIcon();
                animationDrawable.start();
                this.toolbar.postDelayed(new MenuIconRunnable(this, findItem), 288);
            }
        }
    }

    final void tryShowGift() {
        boolean adReady = false;
        if (this.giftEnabled) {
            logger.info("check Ad: mGiftItemAvailable = " + this.availableCount, new Object[0]);
            // Pool used up: wait for the configured delay before checking again
            if (this.availableCount == 0 && ((GiftAdsConfig) this.configCache.getObject("server-gift-config", GiftAdsConfig.class)).config.giftMaxNumberOfItems != 0) {
                this.handler.removeMessages(1);
                this.handler.sendEmptyMessageDelayed(1, ((GiftAdsConfig) this.configCache.getObject("server-gift-config", GiftAdsConfig.class)).config.timeTillNextGift);
            } else {
                boolean isInterstitialReady = this.adPool.isInterstitialReady();
                logger.info("check ad: interstitial : %s", Boolean.valueOf(isInterstitialReady));
                if (isInterstitialReady) {
                    adReady = isInterstitialReady;
                    this.adPool.showInterstitial();
                } else {
                    adReady = isInterstitialReady;
                    logger.info("No full screen ad", new Object[0]);
                }
                // A shown interstitial reveals the gift icon; otherwise a re-check is scheduled
                // after the configured delay.
                if (adReady) {
                    updateGiftIcon(true);
                } else {
                    this.handler.removeMessages(1);
                    this.handler.sendEmptyMessageDelayed(1, ((GiftAdsConfig) this.configCache.getObject("server-gift-config", GiftAdsConfig.class)).config.timeTillNextGift);
                }
                // Each pass through this branch counts, whether or not an ad was shown; e.g. a
                // maximum of 2 allows two ad checks, and the third waits for the delay before the
                // count is reset.
                this.availableCount--;
            }
        } else {
            logger.info("Gift is not enabled", new Object[0]);
        }
    }

    /**
     * Only a logged-in account gets a reward request; otherwise this just runs another ad check.
     * The pending re-check is cancelled before onStart runs. The request is wrapped first by the
     * activity lifecycle binder and then by the shared transformer before subscribing. Any of the
     * callbacks may be null.
     */
    static void awardGift(GiftMenuPresenter presenter, Runnable onStart, Runnable onSuccess, Runnable onFinish) {
        if (Injector.instance.component.getRepositories().accountStore.isLoggedIn()) {
            presenter.handler.removeMessages(1);
            if (onStart != null) {
                onStart.run();
            }
            Observable<RockChange> rockChange = presenter.rockService.getLatestChange();
            Observable bound = Observable.wrap(ObjectHelper.requireNonNull(LifecycleBinder.bind(presenter.activity.lifecycle()), "composer is null").apply(rockChange));
            Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.transformer(), "composer is null").apply(bound))
                    .subscribe(new GiftAwardedConsumer(presenter, onSuccess, onFinish), new GiftErrorConsumer(presenter, onFinish), new GiftFinishAction(onFinish), Functions.emptyConsumer());
        } else {
            presenter.tryShowGift();
        }
        presenter.lastActionTime = System.currentTimeMillis();
    }

    /**
     * Drops the gift view's elevation to 0 and shows the change's amount in the reward wheel with
     * a native ad; GiftElevationRunnable restores the elevation and re-checks when the animation
     * completes. onSuccess and onFinish run right away, before the animation ends. If the amount
     * is 0 or less, showReward shows nothing, so neither the elevation restore nor that re-check
     * happens from here.
     */
    static void onGiftAwarded(GiftMenuPresenter presenter, Runnable onSuccess, Runnable onFinish, RockChange change) {
        String string = presenter.activity.getString(R.string.rock_award_gift_box);
        int amount = change.amount;
        presenter.handler.removeMessages(1);
        AdViewItem adViewItem = NativeAdHandler.getInstance().getAdViewItem(true);
        ViewCompat.setElevation(presenter.giftView, 0.0F);
        presenter.rewardWheel.showReward(amount, string, adViewItem, new GiftElevationRunnable(presenter));
        if (onSuccess != null) {
            onSuccess.run();
        }
        if (onFinish != null) {
            onFinish.run();
        }
    }

    /**
     * Logs the failure, runs another ad check so the gift can reappear, and then runs onFinish.
     */
    static void onGiftAwardFailed(GiftMenuPresenter presenter, Runnable onFinish, Throwable e) {
        logger.error(e, "award gift's rock failed");
        presenter.tryShowGift();
        if (onFinish != null) {
            onFinish.run();
        }
    }

    /**
     * The host of the gift menu item: told which menu item shows the gift, whether it is enabled,
     * and asked to start over when the item is tapped.
     */
    public interface GiftListener {
        void onCountChanged(int menuItemId);

        void onEnabledChanged(boolean enabled);

        void onReset();
    }
}
