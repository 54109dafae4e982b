package zalsavel;

/**
 * The user's membership state, as kept under "subscription-status" (its value).
 */
public enum SubscriptionStatus {
    /** Never subscribed (the state before any subscription data is known). */
    NON_SUBSCRIBER(0),
    /** Not signed in to a cloud account, so the membership cannot be known. */
    POTENTIAL(1),
    NORMAL(2),
    /** Subscribed, and cancelled at the end of the current period. */
    EXPIRED_SOON(3),
    ENDED(4),
    /** The last payment failed. */
    BILL_ERROR(5);

    public final int value;

    SubscriptionStatus(int value) {
        this.value = value;
    }

    /**
     * The state of a stored value; an unknown value is NON_SUBSCRIBER.
     */
    public static SubscriptionStatus fromValue(int value) {
        for (SubscriptionStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NON_SUBSCRIBER;
    }
}
