package zalsavel;

final class OfferwallShowFailRunnable implements Runnable {
  private final IronSourceListener listener;
  private final OfferwallError error;

  public OfferwallShowFailRunnable(IronSourceListener listener, OfferwallError error) {
    this.listener = listener;
    this.error = error;
  }

  /**
   * Posted on show failure when the ad listener was set. The listener is read again when this
   * runs.
   */
  @Override public final void run() {
    this.listener.adNetwork.listener.onAdLoaded(listener.adNetwork);
  }
}
