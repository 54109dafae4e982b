/*
 * Setup listener that starts one billing helper with the shared purchase verifier when the manager
 * signals that setup may begin.
 */
package com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase;

import zalsavel.BillingHelperBase;
import zalsavel.PurchaseVerifier;


public final class IabManager$2 implements IabManager.SetupListener {
  final IabManager manager;
  final BillingHelperBase billingHelper;
  public IabManager$2(IabManager manager, BillingHelperBase billingHelper) {
    this.manager = manager;
    this.billingHelper = billingHelper;
  }
  @Override
  public final void onSetup() {
    try {
      billingHelper.setup(PurchaseVerifier.INSTANCE);
    } catch (IllegalStateException e) {
      IabManager.getLogger().error(e, "setupIAP");
    }
  }
}
