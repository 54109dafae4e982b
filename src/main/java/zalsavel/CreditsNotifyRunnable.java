/*
 * Posted for each pending count received; on the UI thread it calls the request callback's
 * onClosed.
 */
package zalsavel;

final class CreditsNotifyRunnable implements Runnable {
  private final AdNetworkBase adNetwork;
  private final Integer credits;

  public CreditsNotifyRunnable(AdNetworkBase adNetwork, Integer credits) {
    this.adNetwork = adNetwork;
    this.credits = credits;
  }

  @Override public final void run() {
    this.adNetwork.callback.onClosed();
  }
}
