package zalsavel;

import android.app.Application;

/**
 * The app's billing state: the membership status of the account, pulled from the server
 * (SubscriptionManager.fetchSubscriptionStatus) when the app starts and again whenever the
 * signed-in account changes. Purchases themselves are made on the purchase screens.
 */
public final class BillingManager {
    private BillingManager() {
    }

    public static void start(Application application) {
        SubscriptionManager.fetchSubscriptionStatus(null);
    }

    public static void refresh() {
        SubscriptionManager.fetchSubscriptionStatus(null);
    }
}
