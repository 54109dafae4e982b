/*
 * Listener that, once an inventory arrives, copies the premium product's price and currency into
 * the manager's store under fixed keys; errors are ignored.
 */
package com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase;

import zalsavel.Inventory;
import zalsavel.SkuDetails;


public final class IabManager$1 implements IabManager.InventoryListener {
  final IabManager manager;
  public IabManager$1(IabManager manager) {
    this.manager = manager;
  }
  @Override
  public final void onInventoryLoaded(Inventory inventory) {
    // The lookup uses the shared premium SKU constant, so both stored values describe that
    // product.
    SkuDetails skuDetails = inventory.skuDetailsMap.get(IabManager.GOOGLE_PLAY_PREMIUM_PURCHASE_REF);
    manager.store.putFloat("parse-config-app-premium-price", Float.valueOf(skuDetails.price));
    manager.store.putString("parse-config-app-premium-currency", skuDetails.currencyCode);
  } @Override
  public final void onError() {
  }
}
