/*
 * The defaults describe a non-subscriber. Status holds NON_SUBSCRIBER's value, both timestamps are
 * -1, the cached price time and amount are 0, every flag is false and every text field is empty.
 */
package zalsavel;

public final class SubscriptionPreferenceDefaults extends CachedPreferences implements ApiEndpointsV5 {

	@Override
	protected void init() {
		setDefaultBoolean("subscription-info-being-pulled", false);
		// The enum is stored as its int value field, not as the constant itself.
		setDefaultInt("subscription-status", SubscriptionStatus.NON_SUBSCRIBER.value);
		setDefaultInt("subscription-expire-at", -1);
		setDefaultInt("subscription-started-at", -1);
		setDefaultInt("subscription-cached-price-at", 0);
		setDefaultString("subscription-cached-price-for-plan-id", "");
		setDefaultString("subscription-cached-interval", "");
		setDefaultString("subscription-cached-currency", "");
		setDefaultFloat("subscription-cached-amount", 0f);
		setDefaultBoolean("subscription-cached-is-zero-currency", false);
		setDefaultString("subscription-cached-purchase-email", "");
		setDefaultString("subscription-cached-anonymous-account-id", "");
		setDefaultString("subscription-cached-anonymous-id-token", "");
		setDefaultBoolean("subscription-cached-is-cancel-at-period-end", false);
		setDefaultString("promotion-coupon", "");
	}
}
