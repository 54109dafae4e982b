package zalsavel;

import android.app.Application;

/**
 * The app's own ad placements (the "mrads" network, served by AdsRepository), started at app
 * start after the outside ad networks.
 */
public final class BuiltInPlacement {
    private BuiltInPlacement() {
    }

    /**
     * Nothing in the app reads what this step keeps: the app's own ads are loaded through
     * AdsRepository when a placement asks for them, so there is no work here.
     */
    public static void initialize(Application app) {
    }
}
