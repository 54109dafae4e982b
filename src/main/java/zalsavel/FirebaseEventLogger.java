/*
 * Builds Firebase Analytics events and user properties for features such as For You, bookmarks,
 * audiences, ads, subscriptions, wallpapers and chapter reading. Event methods pack their fields
 * into a Bundle and send it through logEventSafely, which cleans the name and catches failures.
 * The user-property setters call Firebase directly, so their exceptions reach the caller.
 */
package zalsavel;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics events and user properties, sent to Firebase Analytics.
 */
public final class FirebaseEventLogger {
    private static final Logger logger = Logger.builder().tag("FirebaseEventLogger").build();

    private FirebaseEventLogger() {
    }

    private static FirebaseAnalytics analytics() {
        // Needs Injector.instance to be ready before any call. Firebase returns its shared
        // instance for the application context each time.
        return FirebaseAnalytics.getInstance(Injector.instance.getContext());
    }

    /**
     * Logs an event whose name may come from outside (React Native): characters Firebase does not
     * take in a name become '_', and the name is cut to 40 characters. Failures are only logged.
     */
    public static void logEventSafely(String name, Bundle params) {
        try {
            // Replaces each character outside ASCII letters, digits and underscore one for one, so
            // the length is unchanged. For example, "sci-fi fans" becomes "sci_fi_fans".
            String safeName = name.replaceAll("[^A-Za-z0-9_]", "_");
            // Cutting happens after cleaning. Two names that differ only after the 40th character
            // are logged as the same event.
            if (safeName.length() > 40) {
                safeName = safeName.substring(0, 40);
            }
            analytics().logEvent(safeName, params);
        } catch (Exception e) {
            // Logs the name as passed, before cleaning. A null name ends up here because
            // replaceAll on null throws NullPointerException.
            logger.error(e, "logEvent %s", name);
        }
    }

    public static void setUserProperty(String name, String value) {
        analytics().setUserProperty(name, value);
    }

    public static void setUserSubscriptionProperties(String userId) {
        analytics().setUserId(userId);
        ApiEndpointsV5 subscription = Injector.instance.endpoints();
        // The int status is stored as its decimal text, so 2 becomes "2".
        analytics().setUserProperty("subscription_status", String.valueOf(subscription.getInt("subscription-status")));
    }

    public static void logCurrentScreen(Activity activity, String className, String name) {
        // A null activity skips the call entirely.
        if (activity != null) {
            // Firebase takes the screen name before the class override, so the two arguments are
            // in the opposite order from this method's parameters.
            analytics().setCurrentScreen(activity, name, className);
        }
    }

    /**
     * A For You item was opened: where, from which section, which item.
     */
    public static void logForYouCheckout(String location, String sectionId, String oid, String extra, boolean isManga) {
        Bundle params = new Bundle();
        params.putString("location", location);
        params.putString("section_id", sectionId);
        params.putString("oid", oid);
        // Only extra is dropped when null; location, section_id and oid are put even when null.
        if (extra != null) {
            params.putString("extra", extra);
        }
        params.putString("type", isManga ? "manga" : "other");
        logEventSafely("for_you_checkout", params);
    }

    public static void logMangaBookmark(Object sourceId, Object mangaId, boolean isFavorite, boolean fromList) {
        Bundle params = new Bundle();
        params.putString("source_id", String.valueOf(sourceId));
        params.putString("manga_id", String.valueOf(mangaId));
        params.putString("from", fromList ? "list" : "detail");
        // One method covers both directions: isFavorite picks the event name, and fromList false
        // is reported as "detail". Null ids become the text "null".
        logEventSafely(isFavorite ? "manga_bookmark" : "manga_unbookmark", params);
    }

    public static void setAudienceProperty(String audiences) {
        setUserProperty("audience", audiences);
    }

    public static void logAudienceEvent(String audience) {
        // The audience becomes part of the event name and is cleaned with it. "sci-fi" logs
        // "audience_sci_fi", and a null audience logs "audience_null".
        logEventSafely("audience_" + audience, null);
    }

    public static void logAdImpression(String audience, String audienceHash, String summary, long durationSeconds) {
        Bundle params = new Bundle();
        params.putString("audience", audience);
        params.putString("audience_hash", audienceHash);
        params.putString("summary", summary);
        params.putLong("duration", durationSeconds);
        logEventSafely("ad_impression", params);
    }

    public static void logSubscriptionLandingOpen(String location) {
        Bundle params = new Bundle();
        params.putString("location", location);
        logEventSafely("subscription_landing_open", params);
    }

    public static void logSubscriptionPaymentOpen(String location, String couponId) {
        Bundle params = new Bundle();
        params.putString("location", location);
        params.putString("coupon_id", couponId);
        logEventSafely("subscription_payment_open", params);
    }

    public static void logSubscriptionPromotionOpen(String location, String couponId) {
        Bundle params = new Bundle();
        params.putString("location", location);
        params.putString("coupon_id", couponId);
        logEventSafely("subscription_promotion_open", params);
    }

    public static void logWallpaperOpen() {
        logEventSafely("wallpaper_open", null);
    }

    /**
     * The reader left a chapter: where it was opened from, how far it was read (page of pages)
     * and whether the reader was brought back from a saved state.
     */
    public static void logChapterProgress(int sourceId, int mangaId, int chapterId, String source, int pageCount,
                                          int page, boolean restored) {
        Bundle params = new Bundle();
        params.putInt("source_id", sourceId);
        params.putInt("manga_id", mangaId);
        params.putInt("chapter_id", chapterId);
        params.putString("location", source);
        params.putInt("page_count", pageCount);
        params.putInt("page", page);
        params.putBoolean("restored", restored);
        logEventSafely("chapter_progress", params);
    }
}
