/*
 * Actions a member summary row can request: ads, downloads or sync.
 */
package zalsavel;

public enum SubscriptionAction {
  ADS, DOWNLOADS, SYNC
}
