/*
 * Singleton that counts ad impressions per audience after start and reports them once an hour.
 * onReport, called with a cache key, posts message 1585 to a main-looper Handler. The handler maps
 * that key to an audience through audienceByKey and increments the audience's count. start clears
 * both maps and fills audienceByKey from the extra placements in the server ads config; if that
 * list was read, it schedules message 1588 for the next whole hour. Each 1588 runs
 * fireAudienceEvent and reschedules itself.
 */
package zalsavel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewerAdTracker implements ReportListener {
    private static final Logger logger = Logger.builder().tag("ViewerAdTracker").build();
    private static ViewerAdTracker instance;

    private String currentAudience;
    private long startTimeMillis;
    /**
     * Counts are keyed by audience id, not by cache key, so placements that share an audience add
     * into one count.
     */
    public Map<String, Integer> impressionCounts = new HashMap<>();
    /**
     * Maps each placement cache key to its audience id; only start fills it.
     */
    public Map<String, String> audienceByKey = new HashMap<>();
    public AtomicBoolean running = new AtomicBoolean(false);

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1585:
                    String cacheKey = (String) msg.obj;
                    String audience = audienceByKey.get(cacheKey);
                    // Reports whose key has no audience, or an empty one, are dropped.
                    boolean validAudience = (audience == null || "".equals(audience)) ? false : true;

                    if (validAudience) {
                        Number count = impressionCounts.get(audience);
                        if (count == null) {
                            count = 0;
                        }
                        impressionCounts.put(audience, count.intValue() + 1);
                        logger.info("Accumulate impression for %s (%s): %d", cacheKey, audience, Integer.valueOf(count.intValue() + 1));
                    }
                    return;
                case 1588:
                    fireAudienceEvent();
                    scheduleNextFiring();
                    return;
                default:
                    return;
            }
        }
    };

    public static synchronized ViewerAdTracker getInstance() {
        if (instance == null) {
            instance = new ViewerAdTracker();
        }
        return instance;
    }

    @Override
    public final void onReport(String cacheKey) {
        // Reports that arrive before start are ignored.
        if (running.get()) {
            handler.sendMessage(handler.obtainMessage(1585, cacheKey));
        }
    }

    public final void start(String audience) {
        this.startTimeMillis = System.currentTimeMillis();
        running.set(true);
        currentAudience = audience;
        // Removes a previously scheduled firing, so a restart does not leave two hourly timers.
        handler.removeMessages(1588);

        impressionCounts.clear();
        audienceByKey.clear();

        List<AdMetadata> extraPlacements = null;
        try {
            // Any exception while reading the config is swallowed and leaves extraPlacements null;
            // no firing is then scheduled, and later reports match no audience.
            extraPlacements = ((AdPlacements) AppComponents.application.services.getSettings().getConfig("server-ads-config", AdPlacements.class)).extraPlacement.items;
        } catch (Exception e) {
        }

        if (extraPlacements != null) {
            for (AdMetadata metadata : extraPlacements) {
                // The key is built from network, position and placementId in that order, and only
                // reports whose key matches one built here are counted.
                audienceByKey.put(AdUtils.buildCacheKey(metadata.network, metadata.position, metadata.placementId), metadata.keywordId);
            }
            scheduleNextFiring();
        }
    }

    public void fireAudienceEvent() {
        RemoteConfig appConfig = (RemoteConfig) AppComponents.application.services.getSettings().getConfig("server-app-config", RemoteConfig.class);
        String audienceList = appConfig.audience;

        boolean hasImpressions = impressionCounts.size() > 0;
        boolean validAudience = (audienceList != null && !"".equals(audienceList)) ? true : false;

        if (hasImpressions && validAudience) {
            // The event carries an MD5 hex digest of the audience list, not the list itself.
            String md5 = HexDigests.md5Hex(audienceList);
            String summary = buildAudienceSummary();

            // validSummary is true when the summary is empty, so the event is logged only for a
            // non-empty summary.
            boolean validSummary = summary != null && !"".equals(summary) ? false : true;
            if (!validSummary) {
                logger.debug("Firing event for audiences %s: %s", md5, summary);
                // Duration is whole seconds since start or since the last logged event, e.g.
                // 5,400,500 ms elapsed gives 5400.
                long duration = (System.currentTimeMillis() - startTimeMillis) / 1000;
                FirebaseEventLogger.logAdImpression(currentAudience, md5, summary, duration);
                startTimeMillis = System.currentTimeMillis();
            }
            // Counts are cleared whenever there were impressions and an audience list, even if no
            // event was logged.
            impressionCounts.clear();
        }
    }

    private void scheduleNextFiring() {
        long now = System.currentTimeMillis();
        // Rounds up to the next whole epoch hour, e.g. now = 7,500,000 ms gives 10,800,000 and a
        // delay of 3,300,000 ms; now exactly on an hour boundary waits a full hour.
        long nextHour = ((now / 3600000) + 1) * 3600000;
        long delay = nextHour - now;

        logger.debug("Next event firing: %s", new Date(nextHour));
        handler.sendEmptyMessageDelayed(1588, delay);
    }

    private String buildAudienceSummary() {
        StringBuilder summary = new StringBuilder();
        // Joins audience:count pairs with |, e.g. a:3|b:1. Two keys with the same audience repeat
        // that pair, and the order follows HashMap iteration.
        for (String cacheKey : audienceByKey.keySet()) {
            String audience = audienceByKey.get(cacheKey);
            Integer count = impressionCounts.get(audience);
            if (count != null) {
                if (summary.length() > 0) {
                    summary.append("|");
                }
                summary.append(audience).append(":").append(count);
            }
        }
        return summary.toString();
    }
}
