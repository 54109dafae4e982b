package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The promotion screen, opened from the More tab's promotion prompt, counts down the server's
 * running coupon, under the price that applies after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class PromotionCountdownFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void promotionScreenCountsDownItsCoupon() throws Exception {
        Activity home = FromStart.home();
        // the app's server requests carry the signed-in user's token: the coupon comes with an account
        SubscriptionStatusSyncFromStartTest.signUp(home, "promo@example.com");
        home.findViewById(R.id.main_nav_favorites).performClick();
        Activity promotion = PurchaseSteps.openPromotion(home);
        assertEquals("SubscribePromotionActivity", promotion.getClass().getSimpleName());
        TextView expire = promotion.findViewById(R.id.textExpire);
        FromStart.waitFor(() -> expire.getVisibility() == View.VISIBLE && expire.getText().length() > 0);
        // the plan's full price after the coupon's months (the button offers the discounted one)
        assertEquals("$4.99 a month after the first 3 months", ((TextView) promotion.findViewById(R.id.textPrice)).getText().toString());
        String before = expire.getText().toString();
        // the countdown ticks each second on the screen's clock and reads the wall clock, which shows
        // minutes: within a minute of real time the shown minutes go down
        for (int i = 0; i < 62 && before.contentEquals(expire.getText()); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(1000);
        }
        String after = expire.getText().toString();
        assertNotEquals(before, after);
        assertTrue(after, !after.equals(promotion.getString(R.string.promotion_expired)));
    }
}
