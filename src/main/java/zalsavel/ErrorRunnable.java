/*
 * Posted when the pending-count request fails; on the UI thread it passes the error's message to
 * the request callback's onError.
 */
package zalsavel;

final class ErrorRunnable implements Runnable {
  private final AdNetworkBase adNetwork;
  private final Throwable error;

  public ErrorRunnable(AdNetworkBase adNetwork, Throwable error) {
    this.adNetwork = adNetwork;
    this.error = error;
  }

  @Override public final void run() {
    this.adNetwork.callback.onError(this.error.getMessage());
  }
}
