package com.zalsavel.mangarock.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import zalsavel.AccountSignUpTest;
import zalsavel.TransactionApi;

/**
 * From the program's start, the reward wheel (no screen of the tree opens it, so it is started as
 * its host would): a reader not signed in is asked to, signs up, and the wheel spins to a slot of
 * its config, whose rocks are won and shown in the wallet's balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WheelFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void aReaderSignsUpAndSpinsTheWheelToASlot() throws Exception {
        FirebaseAuth.getInstance().signOut(); // no reader left signed in by another test
        Activity home = FromStart.home();
        WheelActivity wheel = (WheelActivity) FromStart.launch(new Intent(home, WheelActivity.class));
        View spin = wheel.findViewById(R.id.wheel_spin);
        FromStart.waitFor(spin::isEnabled); // the config's slots are on the wheel
        spin.performClick();
        FromStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent signUp = FromStart.nextStarted(wheel);
        Activity account = FromStart.launch(signUp);
        AccountSignUpTest.signUp(account, "spinner" + System.nanoTime() + "@example.com");
        FromStart.waitFor(account::isFinishing);
        shadowOf(wheel).receiveResult(signUp, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());

        TextView message = wheel.findViewById(R.id.wheel_message);
        List<String> outcomes = new ArrayList<>();
        outcomes.add(wheel.getString(R.string.wheel_try_again)); // the empty slot
        for (int rocks : new int[]{5, 10, 20, 30, 50}) { // the rock slots of config_defaults_wheel
            outcomes.add(wheel.getString(R.string.wheel_won, rocks));
        }
        FromStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the wheel turns
            return outcomes.contains(message.getText().toString());
        });
        // the wallet's rocks after the spin, as the More tab shows them
        TextView count = wheel.findViewById(R.id.wheel_rock_count);
        String balance = wheel.getString(R.string.wheel_rock_count, TransactionApi.getInstance().balance());
        FromStart.waitFor(() -> balance.equals(count.getText().toString()));
    }
}
