/*
 * Posted for a positive pending count; on the UI thread it gives that count to the ad listener's
 * onProgress.
 */
package zalsavel;

final class ProgressRunnable implements Runnable {
  private final AdNetworkBase adNetwork;
  private final Integer progress;

  public ProgressRunnable(AdNetworkBase adNetwork, Integer progress) {
    this.adNetwork = adNetwork;
    this.progress = progress;
  }

  @Override public final void run() {
    this.adNetwork.listener.onProgress(progress.intValue());
  }
}
