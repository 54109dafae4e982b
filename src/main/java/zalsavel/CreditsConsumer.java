/*
 * Receives each pending-credit count from requestAd and posts UI-thread notifications: the request
 * callback is told for every count, and the ad listener gets progress only for positive ones.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CreditsConsumer implements Consumer<Integer> {
  private final AdNetworkBase adNetwork;

  public CreditsConsumer(AdNetworkBase adNetwork) {
    this.adNetwork = adNetwork;
  }

  @Override public final void accept(Integer numberOfCredits) {
    if (null != this.adNetwork.callback) {
      this.adNetwork.runOnUi(new CreditsNotifyRunnable(this.adNetwork, numberOfCredits));
    }
    if (numberOfCredits > 0 && null != this.adNetwork.listener) {
      this.adNetwork.runOnUi(new ProgressRunnable(this.adNetwork, numberOfCredits));
    }
  }
}
