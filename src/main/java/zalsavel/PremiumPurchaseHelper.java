/*
 * Drives the premium in-app purchase through InAppBillingHelper. The constructor builds the helper
 * and its listeners, startSetup binds the billing service, and queryInventory and
 * launchPurchaseFlow start work whose results come back through onQueryInventoryFinished and
 * onPurchaseFinished. Purchases are checked by a server cloud function in verifyPurchase, with the
 * result and time cached in AppPreferences; then premium is backed up and premiumListener hears
 * the outcome. Verification runs on a Flowable bound to the activity lifecycle, reached through a
 * weak reference so a finished activity stops the work. dispose releases iabHelper and sets the
 * field to null.
 */
package zalsavel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import io.reactivex.Flowable;

public final class PremiumPurchaseHelper extends BillingHelperBase {
    static final Logger LOG = Logger.builder().tag("MRPurchaseHelper").build();
    InAppBillingHelper iabHelper;
    /**
     * Set only by the setup listener, when setup returns code 0 and iabHelper still exists.
     */
    boolean setupDone;
    ApiEndpointsV2 settings;
    LocaleConfig analytics;
    InAppBillingHelper.OnSetupFinishedListener setupListener;
    InAppBillingHelper.QueryInventoryListener inventoryListener;
    InAppBillingHelper.PurchaseFinishedListener purchaseFinishedListener;
    /**
     * Weak so this helper does not keep the activity alive; each use checks for null and
     * isFinishing before starting work.
     */
    WeakReference<BaseActivity> activityRef;

    /**
     * Returns true only when the input is true and the backup completes; false input or a failing
     * backup yields false. Through VerifyResultMapper this value reaches handlePurchaseResult as
     * verifySuccess, so a failed backup is reported to premiumListener as onFailure(false).
     */
    static Boolean backupPremium(Boolean hasPremium) throws Exception {
        try {
            if (hasPremium) {
                Injector.container.components.getAppComponent().backups.getPremiumBackup().backup();
                return true;
            }
        } catch (Exception e) {
            LOG.log(e, "Playstore verified success but backup premium failed");
        }
        return false;
    }

    public PremiumPurchaseHelper(BaseActivity activity) {
        this.settings = Injector.container.components.getApiEndpoints();
        this.analytics = AppComponents.instance.localeModule.getLocaleConfig();
        this.setupListener = new InAppBillingHelper.OnSetupFinishedListener() {
            @Override
            public final void onIabSetupFinished(ErrorInfo result) {
                LOG.log("Setup finished.", new Object[0]);
                if (result.code == 0) {
                    if (PremiumPurchaseHelper.this.iabHelper != null) {
                        PremiumPurchaseHelper.this.setupDone = true;
                        LOG.log("Setup successful", new Object[0]);
                        if (PremiumPurchaseHelper.this.readyListener != null) {
                            PremiumPurchaseHelper.this.readyListener.onReady();
                            return;
                        }
                        return;
                    }
                    return;
                }
                LOG.log(new StringBuilder("Cannot set up in-app billing: ").append(result).toString(), new Object[0]);
            }
        };
        // These listener objects are built once and reused by every query and purchase call.
        this.inventoryListener = new InventoryListenerImpl(this);
        this.purchaseFinishedListener = new PurchaseListenerImpl(this);
        LOG.info("Creating IAB helper.", new Object[0]);
        this.iabHelper = new InAppBillingHelper(activity, Injector.container.app.getContext().getString(R.string.google_play_iap_public_key));
        InAppBillingHelper inAppBillingHelper = this.iabHelper;
        // The billing helper's debug flag follows the build-debug app setting.
        boolean booleanVal = Workspace.getInstance().appSettings.getBoolean("build-debug");
        if (inAppBillingHelper.disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        } else {
            inAppBillingHelper.debug = booleanVal;
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Refuses a disposed or already set up helper, then checks that the Play Store billing service
     * resolves before binding. With no matching service, the listener gets code 3 at once on the
     * calling thread and nothing is bound; otherwise the result arrives later through
     * BillingServiceConnection.
     */
    @Override
    public final void startSetup() {
        LOG.log("Starting setup.", new Object[0]);
        try {
            InAppBillingHelper inAppBillingHelper = this.iabHelper;
            InAppBillingHelper.OnSetupFinishedListener onSetupFinishedListener = this.setupListener;
            if (inAppBillingHelper.disposed) {
                throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
            } else if (inAppBillingHelper.setUp) {
                throw new IllegalStateException("IAB helper is already set up.");
            } else {
                inAppBillingHelper.serviceConnection = new InAppBillingHelper.BillingServiceConnection(inAppBillingHelper, onSetupFinishedListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // Setting the package limits the intent to the Play Store app, so only its billing
                // service can match.
                intent.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = inAppBillingHelper.context.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                    if (onSetupFinishedListener != null) {
                        onSetupFinishedListener.onIabSetupFinished(new ErrorInfo(3, "Billing service unavailable on device."));
                    }
                } else {
                    // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
                    // already running.
                    inAppBillingHelper.context.bindService(intent, inAppBillingHelper.serviceConnection, 1);
                }
            }
        } catch (IllegalStateException e2) {
            LOG.log(e2, "start setup");
        }
    }

    @Override
    final void dispose() {
        // Dispose failures are logged and the field is still cleared, which the setup listener
        // relies on to ignore late results.
        if (this.iabHelper != null) {
            try {
                this.iabHelper.dispose();
            } catch (IllegalArgumentException | InAppBillingHelper.IabException e) {
                LOG.warn(new StringBuilder("Cannot dispose In-app Purchase Helper: ").append(e.getMessage()).toString(), new Object[0]);
            }
            this.iabHelper = null;
        }
    }

    @Override
    final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Delegates the activity result so a purchase started with request code 10001 can
        // complete.
        return this.iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    final void launchPurchaseFlow(Activity activity) {
        // A fresh random payload per purchase is saved under dev-payload before the flow starts,
        // so it is stored by the time the purchase returns.
        String randomUUID = UUID.randomUUID().toString();
        LOG.log(new StringBuilder("DeveloperPayload: ").append(randomUUID).toString(), new Object[0]);
        if (randomUUID != null) {
            this.settings.putString("dev-payload", randomUUID);
            try {
                // Buys sku_premium as an in-app item with request code 10001; an IabException is
                // only printed, so the caller and premiumListener get no signal.
                this.iabHelper.launchPurchaseFlow(activity, "sku_premium", "inapp", null, 10001, this.purchaseFinishedListener, randomUUID);
            } catch (InAppBillingHelper.IabException e) {
                e.printStackTrace();
            }
        }
    }

        /**
         * Receives the combined verify-and-backup result from PurchaseResultConsumer with the
         * billing code. Code 7 with success reports success directly, and a false result reports
         * onFailure(false). Otherwise only a sku_premium purchase stores its payload and reports
         * success; other SKUs, or a null premiumListener, produce no callback.
         */
        final void handlePurchaseResult(boolean verifySuccess, Purchase purchase, int resultCode) {
        if (resultCode == 7 && verifySuccess) {
                LOG.debug("Purchased already.", new Object[0]);
                if (this.premiumListener != null) {
                    this.premiumListener.onSuccess();
                    return;
                }
                return;
            } else if (!verifySuccess) {
            LOG.log("Verify developer payload failed.", new Object[0]);
            if (this.premiumListener != null) {
                    this.premiumListener.onFailure(false);
                    return;
                }
                return;
            } else {
                LOG.debug("Purchase successful.", new Object[0]);
                if (purchase.sku.equals("sku_premium")) {
                LOG.debug("Purchase is premium upgrade. Congratulating user.", new Object[0]);
                    if (this.premiumListener != null) {
                        String developerPayload = purchase.developerPayload;
                    this.settings.putString("dev-payload", developerPayload);
                        this.premiumListener.onSuccess();
                    }
                }
            }
        }

    /**
     * Returns false with no network call when the purchase or its developer payload is missing.
     * With fromCache true and a fresh cache, the stored Boolean is returned; otherwise the cloud
     * function is called. Only a completed call stores its result and time, while an exception
     * returns false and leaves the cache as it was.
     */
    final boolean verifyPurchase(Purchase purchase, boolean fromCache) {
        boolean result = false;
        if (!(purchase == null || TextUtils.isEmpty(purchase.developerPayload))) {
            // a stored verification result is reused for up to three days
            boolean expiredCache = System.currentTimeMillis() - AppPreferences.getLong("verify-purchase-timestamp", 0) >= 259200000;
            if (!fromCache || expiredCache) {
                Map<String, Object> hashMap = new HashMap();
                hashMap.put("package_name", Injector.container.app.getContext().getPackageName());
                hashMap.put("purchase_token", purchase.token);
                hashMap.put("developer_payload", purchase.developerPayload);
                LOG.debug(new StringBuilder("purchase token:").append(purchase.token).toString(), new Object[0]);
                LOG.debug(new StringBuilder("developer payload:").append(purchase.developerPayload).toString(), new Object[0]);
                try {
                    analytics.trackEvent("Parse", "Cloud Code", "verifyPurchase", 1);
                    String responseStr = CloudCode.getInstance().callFunction(hashMap);
                    LOG.debug(new StringBuilder("verify purchase: ").append(responseStr).toString(), new Object[0]);
                    // Calling equals on the literal lets a null response count as not verified
                    // instead of throwing.
                    result = "verified".equals(responseStr);
                    AppPreferences.putLong("verify-purchase-timestamp", System.currentTimeMillis());
                    AppPreferences.putBoolean("verify-purchase-result", result);
                } catch (Exception e) {
                    result = false;
                    LOG.log(e, "verifyPurchase");
                }
            } else {
                result = AppPreferences.getBoolean("verify-purchase-result", false);
            }
        }
        return result;
    }


    @Override
    public final void queryInventory(IabManager.QueryCallback queryCallback) {
        IabManager.InventoryListener inventoryListener = this.inventoryCallback;
        setInventoryListener(new InventoryCallback(this, inventoryListener, queryCallback));
        LOG.log("Querying inventory", new Object[0]);
        try {
            InAppBillingHelper.QueryInventoryListener listener = this.inventoryListener;
            InAppBillingHelper inAppBillingHelper = this.iabHelper;
            Handler handler = new Handler();
            if (inAppBillingHelper.disposed) {
                throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
            }
            inAppBillingHelper.startAsync("queryInventory");
            inAppBillingHelper.endAsync("refresh inventory");
            new Thread(new InAppBillingHelper.QueryInventoryTask(inAppBillingHelper, true, Collections.singletonList("sku_premium"), null, listener, handler)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 routes the inventory to onInventoryReceived and any other code to onInventoryFailed;
     * a null inventoryCallback drops the result.
     */
    void onQueryInventoryFinished(ErrorInfo result, Inventory inventory) {
        LOG.debug("Query inventory finished.", new Object[0]);
        if (result.code != 0) {
            LOG.log(new StringBuilder("Failed to query inventory: ").append(result).toString(), new Object[0]);
            if (this.inventoryCallback != null) {
                this.inventoryCallback.onInventoryFailed();
            }
        } else {
            LOG.debug("Query inventory was successful.", new Object[0]);
            if (this.inventoryCallback != null) {
                this.inventoryCallback.onInventoryReceived(inventory);
            }
        }
    }

    /**
     * Codes 0 and 7 both go on to verification, with the code kept for handlePurchaseResult; any
     * other code reports failure, passing true only for -1005.
     */
    void onPurchaseFinished(ErrorInfo result, Purchase purchase) {
        LOG.debug(new StringBuilder("Purchase finished: ").append(result).append(", purchase: ").append(purchase).toString(), new Object[0]);
        int responseCode = result.code;
        if (result.code != 0 && responseCode != 7) {
            if (this.premiumListener != null) {
                this.premiumListener.onFailure(responseCode == -1005);
            }
        } else {
            // When the activity is gone or finishing, verification is skipped and premiumListener
            // gets no callback.
            BaseActivity activity = this.activityRef != null ? this.activityRef.get() : null;
            if (activity != null && !activity.isFinishing()) {
                // The callable's Boolean is backed up by VerifyResultMapper, then
                // PurchaseResultConsumer passes it with the purchase and code to
                // handlePurchaseResult; errors go to IgnoredErrorConsumer.
                Flowable.fromCallable(new PurchaseVerificationCallable(this, purchase))
                        .map(VerifyResultMapper.INSTANCE)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(LifecycleTransformers.bind(activity.lifecycle()))
                        .subscribe(new PurchaseResultConsumer(this, purchase, responseCode), IgnoredErrorConsumer.INSTANCE);
            }
        }
    }

}
