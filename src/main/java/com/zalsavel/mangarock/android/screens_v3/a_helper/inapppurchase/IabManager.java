/*
 * Per-activity purchase coordinator that builds one billing helper for each payment method named
 * in the remote premium configuration. It reads the store and the config when constructed, and
 * keeps the activity only through a weak reference. It declares the listener interfaces for query,
 * inventory, purchase and setup results.
 */
package com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.ApiEndpointsV2;
import zalsavel.AppComponents;
import zalsavel.BillingHelperBase;
import zalsavel.Injector;
import zalsavel.Inventory;
import zalsavel.LocaleConfig;
import zalsavel.Logger;
import zalsavel.PaypalPurchaseHelper;
import zalsavel.PremiumPurchaseHelper;
import zalsavel.ProductInfo;
import zalsavel.RemoteConfig;


public class IabManager {
  static String GOOGLE_PLAY_PREMIUM_PURCHASE_REF = "sku_premium";
  private static final Logger LOGGER = Logger.builder().tag("Purchase").build();
  public static Logger getLogger() {
    return LOGGER;
  }
  /**
   * Weak so the manager does not keep a closed activity alive; callers must null-check get().
   */
  WeakReference<BaseActivity> activityRef;
  @Inject public LocaleConfig mAnalyticsClient;
  public String selectedSku;
  ApiEndpointsV2 store = Injector.instance.component.apiEndpointsV2();
  /**
   * Field initializers run before the constructor body, so this is already set when the payments
   * list is read below.
   */
  ProductInfo premiumSettings = ((RemoteConfig) AppComponents.instance.component.configStore().getObject ("server-app-config", RemoteConfig.class)).premiumSettings;

  public Map<String, BillingHelperBase> billingHelpers = new HashMap<>();


  public IabManager(BaseActivity activity) {
    // Injection fills the @Inject fields, such as mAnalyticsClient, before they are used.
    Injector.instance.component.inject(this);
    activityRef = new WeakReference<>(activity);
    List list = premiumSettings.payments;
    if (list != null) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        String payment = (String) iterator.next();
        // Only "paypal" and "playservice" create helpers; other names are skipped, and a repeated
        // name replaces the earlier helper under the same key.
        switch (payment) {
          case "paypal":
            billingHelpers.put(payment, new PaypalPurchaseHelper(activity));
            break;
          case "playservice":
            billingHelpers.put(payment, new PremiumPurchaseHelper(activity));
            break;
        }
      }
    }
  }

  public interface QueryCallback {
    void onResult(boolean proVersionUnlocked);
  }

  public interface InventoryListener {
    void onInventoryLoaded(Inventory inventory);
    void onError();
  }

  public interface PurchaseListener {
    void onPurchaseResult(boolean success);
    void onPurchaseSuccess();
  }

  public interface SetupListener {
    void onSetup();
  }
}
