package com.zalsavel.mangarock.android.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * From the program's start, a signed-in user who is not a member wins rocks on the reward wheel
 * and the reward shows the stand-in network's native ad of the wheel's placements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WheelAdFromStartTest {
    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        FromStart.reset();
    }

    @Test
    public void aWinOnTheWheelShowsTheStandInNativeAd() throws Exception {
        Activity home = FromStart.home();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret12");
        WheelActivity wheel = (WheelActivity) FromStart.launch(new Intent(home, WheelActivity.class));
        View spin = wheel.findViewById(R.id.wheel_spin);
        TextView message = wheel.findViewById(R.id.wheel_message);
        String tryAgain = wheel.getString(R.string.wheel_try_again);
        do { // until a slot with rocks is won
            FromStart.waitFor(spin::isEnabled);
            spin.performClick();
            ShadowLooper.idleMainLooper(); // the spin starts
            FromStart.waitFor(() -> {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the wheel turns
                return message.getText().length() > 0;
            });
        } while (tryAgain.contentEquals(message.getText()));
        FromStart.waitFor(() -> AccountBridgeCalls.findText(wheel, NativeAdsFromStartTest.AD_HEADLINE) != null);
    }
}
