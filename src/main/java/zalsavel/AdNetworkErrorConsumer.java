/*
 * Forwards a failure of the pending-count stream started by requestAd to the request callback's
 * onError on the UI thread, when a callback is set.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AdNetworkErrorConsumer implements Consumer<Throwable> {
  private final AdNetworkBase adNetwork;

  public AdNetworkErrorConsumer(AdNetworkBase adNetwork) {
    this.adNetwork = adNetwork;
  }

  @Override public final void accept(Throwable error) {
    if (null != this.adNetwork.callback) {
      this.adNetwork.runOnUi(new ErrorRunnable(this.adNetwork, error));
    }
  }
}
