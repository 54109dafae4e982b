package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> home.findViewById(R.id.promotionPrompt).isShown()
                && home.findViewById(R.id.btnCheckItOut).isEnabled());
        home.findViewById(R.id.btnCheckItOut).performClick();
        FragmentActivity promotion = (FragmentActivity) FromStart.launch(FromStart.nextStarted(home));

        // the purchase: the server holds it under the buyer's anonymous id token, and the app
        // announces and caches it as its payment screen does after a payment
        ReplacementServer.ensureStarted().addPurchase("anonymous-id-token");
        SubscriptionPurchaseHelper.clearCachedPurchase();
        SubscriptionPurchaseHelper.postPurchaseEvent(promotion.getClass());
        SubscriptionPurchaseHelper.Companion.cachePurchaseCredentialsDefaults(SubscriptionPurchaseHelper.Companion,
                "buyer@example.com", "anonymous-id-token", "anonymous-account", 0);

        // the sheet shows half a second after the event (the test's clock moves on while it waits)
        FromStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return promotion.getSupportFragmentManager().findFragmentByTag("SheetPosPurchase") != null;
        });
        DialogFragment sheet = (DialogFragment) promotion.getSupportFragmentManager().findFragmentByTag("SheetPosPurchase");
        View root = sheet.getView();
        TextView headLine = root.findViewById(R.id.head_line);
        // the sheet asks to apply the purchase to the signed-in account
        FromStart.waitFor(() -> promotion.getString(R.string.post_purchase_confirm_apply_purchase).contentEquals(headLine.getText()));
        assertEquals("buyer@example.com", ((TextView) root.findViewById(R.id.confirm_email)).getText().toString());
        root.findViewById(R.id.cta).performClick();
        // the server moved the purchase to the account
        FromStart.waitFor(() -> promotion.getString(R.string.post_purchase_all_done).contentEquals(headLine.getText()));
        root.findViewById(R.id.cta).performClick(); // got it
        FromStart.waitFor(() -> !SubscriptionPurchaseHelper.isPostPurchaseSheetShown());
        assertFalse(SubscriptionPurchaseHelper.hasCachedPurchaseEmail());
    }
}
