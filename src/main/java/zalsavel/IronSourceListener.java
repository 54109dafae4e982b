/*
 * Receives IronSource offerwall events for one network, logs each, and posts UI-thread runnables:
 * open and show-fail go to the ad listener, credit failures go to the request callback, and close
 * goes to the ad listener through dispatchDismiss.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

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
    // Credit events are only logged, and false is returned for each.
    return false;
  }

  @Override public void onShowFail(IronSourceError error) {
    IronSourceAdNetwork.LOG2.info("IronSource onOfferwallShowFail: " + error.getErrorMessage());
    if (null != this.adNetwork.listener) {
      this.adNetwork.runOnUi(new OfferwallShowFailRunnable(this, error));
    }
  }

  @Override public void onCreditsFail(IronSourceError error) {
    IronSourceAdNetwork.LOG2.info("IronSource onGetOfferwallCreditsFail: " + error.getErrorMessage());
    if (null != this.adNetwork.callback) {
      // Checked against callback rather than listener because EventRunnable ends in dispatchError,
      // which calls callback.onError.
      this.adNetwork.runOnUi(new EventRunnable(this, error));
    }
  }

  @Override public void onClosed() {
    IronSourceAdNetwork.LOG2.info("IronSource onOfferwallClosed");
    if (null != this.adNetwork.listener) {
      this.adNetwork.runOnUi(new DismissRunnable(this));
    }
  }

  /**
   * Run by EventRunnable: the credit failure's message goes to the request callback.
   */
  void dispatchError(IronSourceError error) {
    this.adNetwork.callback.onError(error.getErrorMessage());
  }

  /**
   * Run by DismissRunnable: a closed offerwall hands the network back to the ad listener.
   */
  void dispatchDismiss() {
    this.adNetwork.listener.setAd(this.adNetwork);
  }
}
