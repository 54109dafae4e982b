package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the native ad handlers: keeps a pool of loaded ads topped up from one slot per ad
 * network. Slots are tried in index order, which is the networks' priority; a slot whose last load
 * failed waits its back-off delay before it is asked again. Loaders run on the main thread.
 */
public abstract class ImpressionDispatcher implements ItemChangeListener, ContextProvider {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Network names, in the same order as the slots.
     */
    protected List<String> networks;
    /**
     * How many unbound ads the pool is kept at.
     */
    protected int minPoolSize;
    /**
     * Per slot, the most ads of that network that are pooled or loading at once.
     */
    protected int[] fillUpSizes;
    /**
     * The most loads that run at once; 0 or less sets no limit beyond the slots' fill-up sizes.
     */
    protected int maxAds;
    protected AdQueue adPool;
    protected AdSlot[] adSlots;
    /**
     * Set once the first fill-up of the pool has been asked for.
     */
    protected boolean inited;

    private String placement;
    private Logger logger = Logger.builder().tag("ImpressionDispatcher").build();
    private WeakReference<Activity> activityRef;
    /**
     * While set, a failed load schedules the next fill-up after the slot's back-off delay.
     */
    private boolean refreshing = true;
    private final Runnable fillUp = new Runnable() {
        @Override
        public void run() {
            if (refreshing && adPool != null) {
                int pending = pendingRequests();
                if (pending > 0) {
                    requestAd(pending, null);
                }
            }
        }
    };

    /**
     * Builds the pool and the slots.
     */
    public abstract void init();

    /**
     * Serves an ad from the pool; see the subclass for the reuse rules.
     */
    public abstract AdViewItem getAd(boolean noReuse, AdEventListener callback);

    public abstract AdViewItem getAd();

    public abstract boolean isValid(AdViewItem ad);

    public abstract int size();

    /**
     * Starts one load from the named network. The callback, when not null, gets the result
     * instead of the pool.
     */
    public abstract void loadAd(String network, AdEventListener callback, int priority);

    protected final void setPlacement(String placement) {
        this.placement = placement;
        this.logger = Logger.builder().tag(placement != null ? placement : "ImpressionDispatcher").build();
    }

    public final String getName() {
        return placement;
    }

    protected final String getSlotTag() {
        return placement;
    }

    public final Logger logger() {
        return logger;
    }

    public final void setCurrentActivity(Activity activity) {
        activityRef = activity != null ? new WeakReference<>(activity) : null;
    }

    public final Activity currentActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    @Override
    public final Activity getActivity() {
        return currentActivity();
    }

    /**
     * The current activity, or the application context when there is none.
     */
    @Override
    public final Context getContext() {
        Activity activity = currentActivity();
        if (activity != null) {
            return activity;
        }
        return Injector.instance != null ? Injector.instance.getContext() : null;
    }

    /**
     * Same as getAd(noReuse, null).
     */
    public final AdViewItem nextAd(boolean noReuse) {
        return getAd(noReuse, null);
    }

    /**
     * Fills the pool from the named networks only, as far as it is short of minPoolSize.
     */
    public final void preload(List<String> networkNames) {
        if (adPool == null) {
            init();
        }
        inited = true;
        requestAd(pendingRequests(), null, networkNames);
    }

    /**
     * How many more loads the pool needs to reach minPoolSize, counting loads still running.
     */
    protected final int pendingRequests() {
        if (adPool == null) {
            return 0;
        }
        return Math.max(0, minPoolSize - adPool.getCount() - loadingCount());
    }

    protected final void requestAd(int count, AdEventListener callback) {
        requestAd(count, callback, null);
    }

    /**
     * Starts up to count loads, each from the first slot, in priority order, that is not waiting
     * out a back-off and not already at its fill-up size. Only the first load carries the
     * callback. When no load can start, the callback is told null.
     */
    private void requestAd(int count, AdEventListener callback, List<String> networkNames) {
        if (adSlots == null) {
            init();
        }
        inited = true;
        boolean callbackTaken = false;
        for (int n = 0; n < count; n++) {
            if (maxAds > 0 && loadingCount() >= maxAds) {
                break;
            }
            AdSlot slot = availableSlot(0, networkNames);
            if (slot == null) {
                break;
            }
            int before = slot.loadingCount();
            loadAd(slot.getName(), callbackTaken ? null : callback, n);
            if (slot.loadingCount() > before) {
                callbackTaken = true;
            }
        }
        if (callback != null && !callbackTaken) {
            final AdEventListener listener = callback;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdEvent(null);
                }
            });
        }
    }

    private AdSlot availableSlot(int from, List<String> networkNames) {
        if (adSlots == null) {
            return null;
        }
        long now = SystemClock.uptimeMillis();
        for (int i = from; i < adSlots.length; i++) {
            AdSlot slot = adSlots[i];
            if (slot == null || now < slot.retryAt || slot.loadingCount() >= slot.getFillUpSize()) {
                continue;
            }
            if (networkNames != null && !networkNames.contains(slot.getName())) {
                continue;
            }
            return slot;
        }
        return null;
    }

    /**
     * Whether a load is still running on any network.
     */
    public final boolean isRequesting() {
        return loadingCount() > 0;
    }

    private int loadingCount() {
        int count = 0;
        if (adSlots != null) {
            for (AdSlot slot : adSlots) {
                if (slot != null) {
                    count += slot.loadingCount();
                }
            }
        }
        return count;
    }

    /**
     * A result of a loader: an ad goes to the waiting callback or into the pool; a failure starts
     * the slot's back-off and passes a waiting callback on to the next network.
     */
    final void onLoaderResult(AdLoader loader, AdViewItem ad) {
        AdSlot slot = loader.slot;
        AdEventListener callback = loader.takeCallback();
        if (ad != null) {
            slot.retryCount = 0;
            slot.retryAt = 0;
            if (callback != null) {
                callback.onAdEvent(ad);
            } else if (adPool != null) {
                adPool.addAd(ad);
            } else {
                ad.release();
            }
            slot.listener.onItemInserted(slot.getIndex());
        } else {
            slot.retryCount++;
            long delay = slot.delayFor(slot.retryCount);
            slot.retryAt = delay > 0 ? SystemClock.uptimeMillis() + delay : 0;
            if (callback != null) {
                AdSlot next = availableSlot(slot.getIndex() + 1, null);
                if (next != null) {
                    loadAd(next.getName(), callback, loader.priority + 1);
                } else {
                    callback.onAdEvent(null);
                }
            }
            slot.listener.onItemRemoved(slot.getIndex());
        }
    }

    /**
     * A slot got an ad: the fill-up goes on while the pool is short.
     */
    @Override
    public void onItemInserted(int position) {
        logger.debug("NativeAd loaded from slot " + position, new Object[0]);
        MAIN.removeCallbacks(fillUp);
        MAIN.post(fillUp);
    }

    /**
     * A slot failed to load: the fill-up is tried again once that slot's back-off has passed.
     */
    @Override
    public void onItemRemoved(int position) {
        AdSlot slot = adSlots != null && position < adSlots.length ? adSlots[position] : null;
        if (slot == null || slot.retryAt == 0) {
            return;
        }
        logger.debug("NativeAd failed from slot " + position + ", retry in " + (slot.retryAt - SystemClock.uptimeMillis()) + " ms", new Object[0]);
        MAIN.removeCallbacks(fillUp);
        MAIN.postAtTime(fillUp, slot.retryAt);
    }

    public final void startRefresh(Activity activity) {
        setCurrentActivity(activity);
        refreshing = true;
        if (inited) {
            MAIN.removeCallbacks(fillUp);
            MAIN.post(fillUp);
        }
    }

    public final void stopRefresh() {
        refreshing = false;
        MAIN.removeCallbacks(fillUp);
    }

    /**
     * Cancels every load that is still running.
     */
    public final void stop() {
        if (adSlots != null) {
            for (AdSlot slot : adSlots) {
                if (slot != null) {
                    slot.cancelAll();
                }
            }
        }
    }

    /**
     * Releases the pooled ads; the pool is built again on the next request.
     */
    public final void releaseAds() {
        if (adPool != null) {
            adPool.clear();
            adPool = null;
        }
    }

    /**
     * Stops every load and releases the pooled ads.
     */
    public final void releaseAll() {
        stopRefresh();
        stop();
        releaseAds();
    }

    public final void destroyAds() {
        releaseAll();
    }

    public final void trimMemory() {
        stopRefresh();
        stop();
    }

    /**
     * One ad network of a handler, at its priority index.
     */
    public abstract static class AdSlot {
        private final int fillUpSize;
        private final int index;
        final ItemChangeListener listener;
        private final String tag;
        private final List<AdLoader> loaders = new ArrayList<>();
        int retryCount;
        long retryAt;

        protected AdSlot(int fillUpSize, int index, ItemChangeListener listener, String tag) {
            this.fillUpSize = fillUpSize;
            this.index = index;
            this.listener = listener;
            this.tag = tag;
        }

        public abstract String getName();

        public abstract String getPlacementId();

        /**
         * The wait before the slot is asked again after its retryCount-th failure in a row.
         */
        public abstract long delayFor(int retryCount);

        public final int getFillUpSize() {
            return fillUpSize;
        }

        public final int getIndex() {
            return index;
        }

        public final String getTag() {
            return tag;
        }

        /**
         * Keeps a started loader, ordered by priority, until it is done.
         */
        public final void enqueue(AdLoader loader, int priority) {
            int at = 0;
            while (at < loaders.size() && loaders.get(at).priority <= priority) {
                at++;
            }
            loaders.add(at, loader);
        }

        final int loadingCount() {
            Iterator<AdLoader> it = loaders.iterator();
            while (it.hasNext()) {
                if (it.next().isDone()) {
                    it.remove();
                }
            }
            return loaders.size();
        }

        final void cancelAll() {
            for (AdLoader loader : loaders) {
                loader.cancel();
            }
            loaders.clear();
        }
    }

    /**
     * One load from one network. Subclasses make the request in run() and report through
     * onResult; a loader is done after its first result.
     */
    public abstract class AdLoader implements Runnable {
        protected final AdSlot slot;
        private AdEventListener callback;
        int priority;
        private boolean done;
        private boolean cancelled;
        private final Runnable starter = new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    AdLoader.this.run();
                }
            }
        };

        protected AdLoader(AdSlot slot, AdEventListener callback) {
            this.slot = slot;
            this.callback = callback;
        }

        public final String getPlacementId() {
            return slot.getPlacementId();
        }

        /**
         * The handler the loader loads for.
         */
        public final ImpressionDispatcher dispatcher() {
            return ImpressionDispatcher.this;
        }

        /**
         * Releases what the loader holds of an ad it has not handed over.
         */
        public void reset() {
        }

        public boolean isDone() {
            return done || cancelled;
        }

        /**
         * Runs the load on the main thread.
         */
        public final void start(int priority) {
            this.priority = priority;
            MAIN.post(starter);
        }

        final AdEventListener takeCallback() {
            AdEventListener taken = callback;
            callback = null;
            return taken;
        }

        final void cancel() {
            cancelled = true;
            callback = null;
            MAIN.removeCallbacks(starter);
            reset();
        }

        /**
         * Reports a loaded ad, or null for a failed load. Results after a cancel are released.
         */
        public final void onResult(AdViewItem ad) {
            if (cancelled) {
                if (ad != null) {
                    ad.release();
                }
                return;
            }
            done = true;
            onLoaderResult(this, ad);
        }
    }
}
