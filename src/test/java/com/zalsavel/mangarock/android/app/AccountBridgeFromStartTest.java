package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.AccountServicesProvider;
import zalsavel.InitialSyncController;

/**
 * The account screen's bridge from the program's start, called as its JS calls it: a user whose
 * account exists signs in (and may sync), and signing out clears the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AccountBridgeFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void userSignsInThroughTheBridge() throws Exception {
        Activity home = FromStart.home();
        // The account was made before (on another device).
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bridge-in@example.com", "secret12");
        FirebaseAuth.getInstance().signOut();
        assertFalse(AccountServicesProvider.getInstance().isLoggedIn());

        assertEquals(true, AccountBridgeCalls.call(home, "login", "bridge-in@example.com", "secret12"));
        assertTrue(AccountServicesProvider.getInstance().isLoggedIn());
        assertEquals("bridge-in@example.com", AccountServicesProvider.getInstance().getEmail());
        assertTrue(InitialSyncController.canSync());
    }

    @Test
    public void signOutClearsTheAccount() throws Exception {
        Activity home = FromStart.home();
        AccountBridgeCalls.call(home, "signUp", "bridge-out@example.com", "secret12");
        assertNotNull(AccountServicesProvider.getInstance().getUserId());
        // the account's model loads after the sign-up: a sign-out before it lands would see it set again
        FromStart.waitFor(() -> UserAccount.getInstance().getAccountModel() != null);

        assertEquals(true, AccountBridgeCalls.call(home, "logout"));
        assertFalse(AccountServicesProvider.getInstance().isLoggedIn());
        assertTrue(TextUtils.isEmpty(AccountServicesProvider.getInstance().getUserId()));
        assertNull(AccountServicesProvider.getInstance().getEmail());
        assertNull(UserAccount.getInstance().getAccountModel());
        assertFalse(InitialSyncController.canSync());
    }
}
