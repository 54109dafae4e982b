package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads and shows the full-screen ads of one network for one ad unit. Its ads move between three
 * lists: ready (requested, still loading), loaded (can be shown) and failed (holders to reuse for
 * the next request). At most one ad is shown at a time; the subclass calls resetLoading when the
 * shown ad is closed.
 */
public abstract class BaseAdProvider {
    private static final Logger LOG = Logger.builder().tag("BaseAdProvider").build();
    protected WeakReference<AppCompatActivity> activityRef;
    protected final String unitId;
    private final int capacity;
    private final List<FullScreenAd> readyAds = new ArrayList<>();
    private final List<FullScreenAd> loadedAds = new ArrayList<>();
    protected final List<FullScreenAd> failedAds = new ArrayList<>();
    /**
     * Run by the subclass each time an ad has loaded.
     */
    protected Runnable loadCallback;
    private boolean showing;

    /**
     * capacity is the most ads the provider keeps at once; less than 1 counts as 1.
     */
    public BaseAdProvider(AppCompatActivity activity, int capacity, String unitId) {
        this.activityRef = new WeakReference<>(activity);
        this.capacity = Math.max(capacity, 1);
        this.unitId = unitId;
    }

    /**
     * The activity an ad was loaded for, or null when the network does not tell.
     */
    protected abstract AppCompatActivity resolveActivity(FullScreenAd ad);

    protected abstract void showAd(FullScreenAd ad);

    protected abstract void destroyAd(FullScreenAd ad);

    public abstract String getProviderName();

    /**
     * Starts loading one more ad, and returns its holder, or null when the provider is full.
     */
    protected abstract FullScreenAd requestAd(Activity activity, String unitId);

    protected final List<FullScreenAd> getReadyAds() {
        return readyAds;
    }

    protected final List<FullScreenAd> getLoadedAds() {
        return loadedAds;
    }

    protected final int getCapacity() {
        return capacity;
    }

    /**
     * A holder of a failed ad to load again, or null when there is none.
     */
    protected final FullScreenAd pollAd() {
        return failedAds.isEmpty() ? null : failedAds.remove(0);
    }

    /**
     * The shown ad is gone: another one may be shown.
     */
    protected final void resetLoading() {
        showing = false;
    }

    /**
     * Removes from the list every holder of the given network ad.
     */
    public static void removeAd(List<FullScreenAd> list, Object interstitial) {
        Iterator<FullScreenAd> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().takeAd() == interstitial) {
                it.remove();
            }
        }
    }

    /**
     * Asks for one more ad, with the provider's activity; nothing happens once that activity is
     * gone.
     */
    public final void load() {
        AppCompatActivity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FullScreenAd request = requestAd(activity, unitId);
        LOG.debug(getProviderName() + " request " + (request != null ? "sent" : "skipped: full"), new Object[0]);
    }

    /**
     * True when a loaded ad that has not expired can be shown now.
     */
    public final boolean isReady() {
        dropExpired();
        return !showing && !loadedAds.isEmpty();
    }

    /**
     * Shows the oldest loaded ad. An ad whose activity is finishing is dropped instead, and the
     * next one tried. Returns whether an ad is showing.
     */
    public final boolean show() {
        dropExpired();
        while (!showing && !loadedAds.isEmpty()) {
            FullScreenAd ad = loadedAds.get(0);
            AppCompatActivity activity = resolveActivity(ad);
            if (activity != null && activity.isFinishing()) {
                loadedAds.remove(0);
                destroyAd(ad);
                continue;
            }
            showing = true;
            showAd(ad);
        }
        return showing;
    }

    private void dropExpired() {
        Iterator<FullScreenAd> it = loadedAds.iterator();
        while (it.hasNext()) {
            FullScreenAd ad = it.next();
            if (ad.isExpired()) {
                it.remove();
                destroyAd(ad);
            }
        }
    }
}
