/*
 * Posted when the offerwall opens; on the UI thread it calls the ad listener's onClose.
 */
package zalsavel;

final class OfferwallOpenedRunnable implements Runnable {
  private final IronSourceListener listener;

  public OfferwallOpenedRunnable(IronSourceListener listener) {
    this.listener = listener;
  }

  @Override public final void run() {
    listener.adNetwork.listener.onClose();
  }
}
