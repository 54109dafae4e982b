/*
 * Runs the server check for a purchase found by an inventory query, reaching verifyPurchase
 * through the InventoryCallback's helper with fromCache false, so no cached result is used.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class VerifyCallable implements Callable {
    private final InventoryCallback listener;
    private final Purchase purchase;

    @Override
    public final Object call() {
        InventoryCallback inventoryCallback = this.listener;
        Purchase purchase = this.purchase;
        return inventoryCallback.helper.verifyPurchase(purchase, false);
    }

    public VerifyCallable(InventoryCallback inventoryCallback, Purchase purchase) {
        this.listener = inventoryCallback;
        this.purchase = purchase;
    }
}
