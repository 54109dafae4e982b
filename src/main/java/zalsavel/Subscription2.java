/*
 * Pairs a subscriber object with one SubscriberMethod and an active flag. The flag starts true and
 * is volatile, so a change made on one thread is seen by others.
 */
package zalsavel;

final class Subscription2 {
    final Object subscriber;
    final SubscriberMethod subscriberMethod;
    volatile boolean active;

    Subscription2(final Object subscriber, final SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        this.active = true;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other instanceof Subscription2) {
            final Subscription2 otherSubscription = (Subscription2)other;
            // The subscriber is compared by identity and the method by its key-based equals. The
            // active flag is not part of equality.
            return subscriber == otherSubscription.subscriber && subscriberMethod.equals(otherSubscription.subscriberMethod);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the method's own hashCode, which agrees with its equals.
        return subscriber.hashCode() + subscriberMethod.hashCode();
    }
}
