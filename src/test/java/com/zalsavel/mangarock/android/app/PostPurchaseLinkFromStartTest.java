package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import zalsavel.SubscriptionPurchaseHelper;

/**
 * After a purchase (set by the test: the billing stand-in never takes one), the after-purchase
 * sheet on the promotion screen links it to the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class PostPurchaseLinkFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
        FirebaseAuth.getInstance().signOut();
        SubscriptionPurchaseHelper.clearCachedPurchase();
    }

    @Test
    public void afterPurchaseSheetLinksPurchaseToSignedInAccount() throws Exception {
        Activity home = FromStart.home();
        SubscriptionStatusSyncFromStartTest.signUp(home, "buyer@example.com");
        home.findViewById(R.id.main_nav_favorites).performClick();
        // the purchase: the after-purchase sheet asks to apply it to the signed-in account
        View root = PurchaseSteps.purchaseSheet(PurchaseSteps.openPromotion(home), "buyer@example.com");
        assertEquals("buyer@example.com", ((TextView) root.findViewById(R.id.confirm_email)).getText().toString());
        // the server moves the purchase to the account
        PurchaseSteps.applyPurchase(root);
        assertFalse(SubscriptionPurchaseHelper.hasCachedPurchaseEmail());
    }
}
