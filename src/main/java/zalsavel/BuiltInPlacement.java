package zalsavel;

import android.app.Application;

/**
 * The app's own ad placements (the "mrads" network, served by AdsRepository), started at app
 * start after the outside ad networks: they keep the application their ads are shown with.
 */
public final class BuiltInPlacement {
    private static Application application;

    private BuiltInPlacement() {
    }

    public static void initialize(Application app) {
        application = app;
    }
}
