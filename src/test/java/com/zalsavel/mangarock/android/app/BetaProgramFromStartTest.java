package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The beta program bridge from the program's start: the app's React host makes it from the app's
 * package, and the JS calls (made here by method name, as the bridge dispatches them) are answered
 * from the app's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BetaProgramFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void betaBridgeAnswersTheJsCalls() throws Exception {
        Activity home = FromStart.home();
        // the beta program is the signed-in user's
        SubscriptionStatusSyncFromStartTest.signUp(home, "tester@example.com");
        ReactInstanceManager host = AccountBridgeCalls.hostShowing(home);
        NativeModule beta = host.getNativeModule(NativeBetaProgramBridge.class);
        assertNotNull(beta);
        assertEquals("NativeBetaProgram", beta.getName());

        assertEquals("member", AccountBridgeCalls.invoke(beta, "getBetaStatus"));
        assertEquals("true", AccountBridgeCalls.invoke(beta, "checkVersionUpdate")); // this build is 1, the server's 2
        assertEquals("Pages load faster in the reader.", AccountBridgeCalls.invoke(beta, "getReleaseNotes", 2));
        AssertionError rejected = null;
        try {
            AccountBridgeCalls.invoke(beta, "getReleaseNotes", 9); // no notes for 9
        } catch (AssertionError e) {
            rejected = e;
        }
        assertTrue(rejected != null && rejected.getCause().getMessage().startsWith("E_BETA_PROGRAM"));
        assertEquals(true, AccountBridgeCalls.invoke(beta, "leaveBetaProgram", "too many changes"));
        assertEquals("left", AccountBridgeCalls.invoke(beta, "getBetaStatus"));
    }
}
