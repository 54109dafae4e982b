/*
 * Query callback that logs a debug line and disables the account's notifications setting whenever
 * it is invoked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;

public final class PurchaseVerifier implements IabManager.QueryCallback {
    /**
     * Stateless, so a single shared instance serves all callers.
     */
    public static final PurchaseVerifier INSTANCE = new PurchaseVerifier();

    @Override // com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager.QueryCallback
    public final void onResult(boolean verified) {
        // The verification result is ignored; notifications are always switched off here.
        IabManager.getLogger().debug("onVerifyPurchased " + false, new Object[0]);
        ((AccountSettings) AccountServicesProvider.getAccountSettings()).setNotificationsEnabled(false);
    }
}
