/*
 * Posted at the start of requestAd; tells the request callback onReady on the UI thread.
 */
package zalsavel;

final class ProviderReadyRunnable implements Runnable {
  private final AdNetworkBase adNetwork;

  public ProviderReadyRunnable(AdNetworkBase adNetwork) {
    this.adNetwork = adNetwork;
  }

  @Override public final void run() {
    this.adNetwork.callback.onReady();
  }
}
