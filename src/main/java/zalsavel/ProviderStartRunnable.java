/*
 * Posted by showAd when the SDK is not ready; hands the network to the ad listener's onAdLoaded.
 */
package zalsavel;

final class ProviderStartRunnable implements Runnable {
  private final IronSourceAdNetwork adNetwork;

  public ProviderStartRunnable(IronSourceAdNetwork adNetwork) {
    this.adNetwork = adNetwork;
  }

  @Override public final void run() {
    this.adNetwork.listener.onAdLoaded(this.adNetwork);
  }
}
