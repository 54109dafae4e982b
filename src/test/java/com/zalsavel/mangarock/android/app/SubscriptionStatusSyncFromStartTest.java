package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.AccountSignUpTest;
import zalsavel.ApiEndpointsV5;
import zalsavel.Injector;
import zalsavel.SubscriptionStatus;

/**
 * The subscription status sync: once an account is signed in, the More tab pulls the account's
 * plan from the server and keeps it in the subscription preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class SubscriptionStatusSyncFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void statusSyncKeepsSubscriptionPreferences() throws Exception {
        Activity home = FromStart.home();
        ApiEndpointsV5 prefs = Injector.appComponent.endpoints();
        prefs.putLong("subscription-expire-at", 123L); // a stale value the sync must replace
        signUp(home, "sync@example.com");
        home.findViewById(R.id.main_nav_favorites).performClick();
        home.findViewById(R.id.main_nav_more).performClick(); // the tab pulls the status again
        FromStart.waitFor(() -> prefs.getLong("subscription-expire-at") == -1L
                && !prefs.getBoolean("subscription-info-being-pulled"));
        // the server's plan has no start: the account is a potential member, with no known times
        assertEquals(SubscriptionStatus.POTENTIAL.value, prefs.getInt("subscription-status"));
        assertEquals(-1L, prefs.getLong("subscription-started-at"));
        assertFalse(Injector.instance.repositoryManager().subscriptionRepository.isSubscribed().blockingFirst());
    }

    static void signUp(Activity home, String email) throws InterruptedException {
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> home.findViewById(R.id.manage_account_btn) != null);
        home.findViewById(R.id.manage_account_btn).performClick();
        Activity account = FromStart.launch(FromStart.nextStarted(home));
        AccountSignUpTest.signUp(account, email);
        FromStart.waitFor(account::isFinishing);
    }
}
