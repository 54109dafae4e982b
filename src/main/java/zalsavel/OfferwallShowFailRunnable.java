/*
 * Posted when the offerwall fails to show; on the UI thread it passes the network to the ad
 * listener's onAdLoaded, the same call ProviderStartRunnable makes.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

final class OfferwallShowFailRunnable implements Runnable {
  private final IronSourceListener listener;
  private final IronSourceError error;

  public OfferwallShowFailRunnable(IronSourceListener listener, IronSourceError error) {
    this.listener = listener;
    this.error = error;
  }

  @Override public final void run() {
    this.listener.adNetwork.listener.onAdLoaded(listener.adNetwork);
  }
}
