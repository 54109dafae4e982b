package zalsavel;

/**
 * The analytics user properties of the signed-in user's membership: the user id and the
 * subscription status (FirebaseEventLogger.setUserSubscriptionProperties).
 */
public final class PremiumUserProperties {
    private PremiumUserProperties() {
    }

    public static void update() {
        FirebaseEventLogger.setUserSubscriptionProperties(AccountServicesProvider.getInstance().getUserId());
    }
}
