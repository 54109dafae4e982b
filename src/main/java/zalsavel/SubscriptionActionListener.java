/*
 * Receives the subscription action chosen from a landing-page summary row.
 */
package zalsavel;

public interface SubscriptionActionListener {
  void onAction(SubscriptionAction subscriptionAction);
}
