/*
 * Adapts a verification result from an RxJava stream to the owning callback's helper, forwarding
 * the purchase it was built with.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BillingResultHandler implements Consumer {
    private final InventoryCallback owner;
    private final Purchase         callback;

    public BillingResultHandler(InventoryCallback callback, Purchase purchase) {
        this.owner = callback;
        this.callback = purchase;
    }

    @Override
    public final void accept(Object obj) {
        InventoryCallback inventoryCallback = this.owner;
        Purchase purchase = this.callback;
        // Any emitted value that is not a Boolean throws ClassCastException here.
        Boolean bool = (Boolean) obj;
        // The trailing 0 is always passed unchanged.
        inventoryCallback.helper.handleVerifyResult(bool, purchase, 0);
    }
}
