package zalsavel;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Turns on the collection of the app's analytics (Firebase Analytics) once the SDKs are started.
 */
public final class AnalyticsInitializer {
    private AnalyticsInitializer() {
    }

    public static void initialize() {
        FirebaseAnalytics.getInstance(Injector.instance.getContext()).setAnalyticsCollectionEnabled(true);
    }
}
