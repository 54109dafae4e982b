package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;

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
        ReactInstanceManager host = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        host.createReactContextInBackground();
        host.onHostResume(home);
        NativeModule beta = host.getNativeModule(NativeBetaProgramBridge.class);
        assertNotNull(beta);
        assertEquals("NativeBetaProgram", beta.getName());

        Result status = call(beta, "getBetaStatus");
        assertEquals(status.message, "member", status.value);
        assertEquals("true", call(beta, "checkVersionUpdate").value); // this build is 1, the server's 2
        assertEquals("Pages load faster in the reader.", call(beta, "getReleaseNotes", 2).value);
        assertEquals("E_BETA_PROGRAM", call(beta, "getReleaseNotes", 9).code); // no notes for 9
        assertEquals(true, call(beta, "leaveBetaProgram", "too many changes").value);
        assertEquals("left", call(beta, "getBetaStatus").value);
    }

    /** Calls the module's @ReactMethod with the JS arguments and waits for its promise. */
    private static Result call(NativeModule module, String name, Object... args) throws Exception {
        Result result = new Result();
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = result;
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                method.invoke(module, all);
                FromStart.waitFor(() -> result.done);
                return result;
            }
        }
        throw new AssertionError("no @ReactMethod " + name);
    }

    static final class Result implements Promise {
        volatile boolean done;
        Object value;
        String code;
        String message;

        @Override
        public void resolve(Object value) {
            this.value = value;
            done = true;
        }

        @Override
        public void reject(String code, String message) {
            this.code = code;
            this.message = message;
            done = true;
        }

        @Override
        public void reject(String code, Throwable throwable) {
            reject(code, throwable.getMessage());
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(code, message);
        }

        @Override
        public void reject(Throwable throwable) {
            reject("", throwable.getMessage());
        }
    }
}
