/*
 * Handles one inventory query result for PremiumPurchaseHelper.queryInventory, which installs it
 * as the inventory listener in place of the previous one. When the premium SKU is owned, it stores
 * the purchase's developer payload and, while the activity is alive, starts a background check.
 * That check verifies the purchase, backs up premium when verified, and hands the result to
 * BillingResultHandler. The failure path, and the received path with a live activity, both restore
 * the previous listener.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.Flowable;

final class InventoryCallback implements IabManager.InventoryListener {

    /**
     * Backs up only when the flag is true, and a backup failure is logged and swallowed, so the
     * flag is returned unchanged either way; unlike PremiumPurchaseHelper.backupPremium, a true
     * input stays true even if the backup throws.
     */
    static Boolean backupPremium(Boolean hasPremium) throws Exception {
        if (hasPremium) {
            try {
                Injector.container.components.getAppComponent().backups.getPremiumBackup().backup();
            } catch (Exception e) {
                PremiumPurchaseHelper.LOG.log(e, "Playstore verified success but backup premium failed");
            }
        }
        return hasPremium;
    }

    @Override
    public final void onInventoryReceived(Inventory inventory) {
        // The map is keyed by SKU, so a null entry here leads to the Not purchased branch.
        Purchase premiumPurchase = inventory.purchaseMap.get("sku_premium");
        if (premiumPurchase != null) {
            PremiumPurchaseHelper.LOG.log(new StringBuilder("Purchase info: ").append(premiumPurchase.toString()).toString(), new Object[0]);
            this.helper.settings.putString("dev-payload", premiumPurchase.developerPayload);
        } else {
            PremiumPurchaseHelper.LOG.log("Not purchased", new Object[0]);
        }
        // The activity is held weakly and may already be collected; a null or finishing activity
        // skips both verification and the listener restore.
        BaseActivity activity = this.helper.activityRef != null ? this.helper.activityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            if (premiumPurchase != null) {
                // VerifyCallable passes fromCache false, so a purchase with a payload always
                // reaches the server; binding to the activity lifecycle disposes the chain with
                // the activity, and errors go to NoOpCallback.
                Flowable.fromCallable(new VerifyCallable(this, premiumPurchase))
                        .map(BackupPremiumMapper.INSTANCE)
                        .compose(RxComposerHolder.applySchedulers())
                        .compose(RxLifecycle.bind(activity.lifecycle()))
                        .subscribe(new BillingResultHandler(this, premiumPurchase), NoOpCallback.INSTANCE);
            }
            this.helper.setInventoryListener(this.listener);
            // Reports false right after starting verification without waiting for it; the verified
            // result goes to BillingResultHandler instead.
            this.callback.onResult(false);
        }
    }

    InventoryCallback(PremiumPurchaseHelper helper, IabManager.InventoryListener listener, IabManager.QueryCallback callback) {
            this.helper = helper;
            this.listener = listener;
            this.callback = callback;
        }

    @Override
    public final void onInventoryFailed() {
        // Restores the previous listener on failure too, but the query callback is not invoked on
        // this path.
        this.helper.setInventoryListener(this.listener);
    }

        final PremiumPurchaseHelper helper;
        /**
         * The listener that was active before this object was installed, handed back to
         * setInventoryListener once the query completes.
         */
        final IabManager.InventoryListener listener;
        final IabManager.QueryCallback callback;
    }
