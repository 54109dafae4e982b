/*
 * Posted when IronSource setup finds no installation id; tells the status listener that connecting
 * failed.
 */
package zalsavel;

final class InstallationErrorRunnable implements Runnable {
  private final IronSourceAdNetwork adNetwork;

  public InstallationErrorRunnable(IronSourceAdNetwork adNetwork) {
    this.adNetwork = adNetwork;
  }

  @Override public final void run() {
    this.adNetwork.statusListener.onFailed(this.adNetwork, "Installation is null");
  }
}
