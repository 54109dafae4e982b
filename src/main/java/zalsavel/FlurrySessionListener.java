/*
 * Flurry agent listener passed in at start-up; it only logs an info line when a session starts.
 */
package zalsavel;

import com.flurry.android.FlurryAgentListener;

final class FlurrySessionListener implements FlurryAgentListener {
    public static final FlurrySessionListener instance = new FlurrySessionListener();

    public FlurrySessionListener() {}

    @Override
    public void onSessionStarted() {
        AppInitializer.logger.info("Flurry init successfully");
    }
}
