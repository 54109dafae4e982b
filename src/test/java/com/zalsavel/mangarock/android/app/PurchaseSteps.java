package com.zalsavel.mangarock.android.app;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.server.ReplacementServer;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import zalsavel.Injector;
import zalsavel.SubscriptionPurchaseHelper;
import zalsavel.SubscriptionStatus;

/**
 * Steps the purchase tests share: the promotion screen opened from the More tab, and a purchase
 * (set by the test: the billing stand-in never takes one) moved to the signed-in account by the
 * after-purchase sheet, as after a payment on the promotion screen.
 */
final class PurchaseSteps {
    private PurchaseSteps() {
    }

    /** The user a member: the membership as the status pull stores it, once the start's pull is done. */
    static void member() throws InterruptedException {
        FromStart.waitFor(() -> !Injector.instance.endpoints().getBoolean("subscription-info-being-pulled"));
        Injector.instance.endpoints().putInt("subscription-status", SubscriptionStatus.NORMAL.value);
    }

    /** The More tab's promotion prompt, "check it out": the promotion screen. */
    static FragmentActivity openPromotion(Activity home) throws InterruptedException {
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> home.findViewById(R.id.promotionPrompt) != null
                && home.findViewById(R.id.promotionPrompt).isShown()
                && home.findViewById(R.id.btnCheckItOut).isEnabled());
        home.findViewById(R.id.btnCheckItOut).performClick();
        return (FragmentActivity) FromStart.launch(FromStart.nextStarted(home));
    }

    /**
     * A purchase of the account's email: the server holds it under the buyer's anonymous id token, and
     * the app announces and caches it as its payment screen does after a payment. Returns the
     * after-purchase sheet's view once it asks to apply the purchase to the signed-in account.
     */
    static View purchaseSheet(FragmentActivity promotion, String email) throws InterruptedException {
        ReplacementServer.ensureStarted().addPurchase("anonymous-id-token");
        SubscriptionPurchaseHelper.clearCachedPurchase();
        SubscriptionPurchaseHelper.postPurchaseEvent(promotion.getClass());
        SubscriptionPurchaseHelper.Companion.cachePurchaseCredentialsDefaults(SubscriptionPurchaseHelper.Companion,
                email, "anonymous-id-token", "anonymous-account", 0);
        // the sheet shows half a second after the event (the test's clock moves on while it waits)
        FromStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return promotion.getSupportFragmentManager().findFragmentByTag("SheetPosPurchase") != null;
        });
        View root = ((DialogFragment) promotion.getSupportFragmentManager().findFragmentByTag("SheetPosPurchase")).getView();
        TextView headLine = root.findViewById(R.id.head_line);
        FromStart.waitFor(() -> promotion.getString(R.string.post_purchase_confirm_apply_purchase).contentEquals(headLine.getText()));
        return root;
    }

    /** The sheet's apply, then (once the server moved the purchase to the account) its "got it". */
    static void applyPurchase(View sheet) throws InterruptedException {
        TextView headLine = sheet.findViewById(R.id.head_line);
        sheet.findViewById(R.id.cta).performClick();
        FromStart.waitFor(() -> sheet.getContext().getString(R.string.post_purchase_all_done).contentEquals(headLine.getText()));
        sheet.findViewById(R.id.cta).performClick(); // got it
        FromStart.waitFor(() -> !SubscriptionPurchaseHelper.isPostPurchaseSheetShown());
    }
}
