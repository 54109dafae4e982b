// Stand-in for the IronSource SDK's offerwall listener interface: the offerwall events the SDK reports.
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface OfferwallListener {
    void onAvailable(boolean available);

    void onOpened();

    boolean onCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onShowFail(IronSourceError error);

    void onCreditsFail(IronSourceError error);

    void onClosed();
}
