package zalsavel;

/**
 * Forwards IronSource offerwall events to the network's listeners on the UI thread. Availability
 * and credits are only logged.
 */
final class IronSourceListener implements OfferwallListener {
  final IronSourceAdNetwork adNetwork;

  IronSourceListener(IronSourceAdNetwork adNetwork) {
    this.adNetwork = adNetwork;
  }

  @Override public void onAvailable(boolean b) {
    IronSourceAdNetwork.LOG2.info("IronSource onOfferwallAvailable");
  }

  @Override public void onOpened() {
    IronSourceAdNetwork.LOG2.info("IronSource onOfferwallOpened");
    if (null != this.adNetwork.listener) {
      this.adNetwork.runOnUi(new OfferwallOpenedRunnable(this));
    }
  }

  @Override public boolean onCredited(int credits, int totalCredits, boolean b) {
    IronSourceAdNetwork.LOG2
        .info("IronSource onOfferwallAdCredited: credits=" + credits + ", totalCredits=" + totalCredits + ", flag=" + b);
    // Credits are only logged here, and the answer is always false.
    return false;
  }

  @Override public void onShowFail(OfferwallError error) {
    IronSourceAdNetwork.LOG2.info("IronSource onOfferwallShowFail: " + error.message);
    if (null != this.adNetwork.listener) {
      this.adNetwork.runOnUi(new OfferwallShowFailRunnable(this, error));
    }
  }

  @Override public void onCreditsFail(OfferwallError error) {
    IronSourceAdNetwork.LOG2.info("IronSource onGetOfferwallCreditsFail: " + error.message);
    // Credit failures go to the request callback, not to the ad listener.
    if (null != this.adNetwork.callback) {
      this.adNetwork.runOnUi(new EventRunnable(this, error));
    }
  }

  @Override public void onClosed() {
    IronSourceAdNetwork.LOG2.info("IronSource onOfferwallClosed");
    if (null != this.adNetwork.listener) {
      this.adNetwork.runOnUi(new DismissRunnable(this));
    }
  }
}
