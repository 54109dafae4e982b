/*
 * Carries the purchase and billing response code from onPurchaseFinished into the verification
 * stream. For each emitted Boolean, already adjusted by the premium backup, it calls
 * handlePurchaseResult with all three values.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class PurchaseResultConsumer implements Consumer {
    public PurchaseResultConsumer(PremiumPurchaseHelper premiumPurchaseHelper, Purchase purchase, int resultCode) {
        this.helper = premiumPurchaseHelper;
        this.purchase = purchase;
        this.responseCode = resultCode;
    }

    @Override
    public final void accept(Object obj) {
        this.helper.handlePurchaseResult(((Boolean) obj).booleanValue(), this.purchase, this.responseCode);
    }

    private final PremiumPurchaseHelper helper;
    private final Purchase purchase;
    private final int responseCode;
}
