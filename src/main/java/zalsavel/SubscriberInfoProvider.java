/*
 * Supplies a SubscriberInfo on request through its only method.
 */
package zalsavel;

public interface SubscriberInfoProvider {
    SubscriberInfo getSubscriberInfo();
}
