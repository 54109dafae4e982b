package com.zalsavel.mangarock.android.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Calls the account screen's native module (MCLBridgeModule) as its JS does: through the app's
 * React Native host, by method name, waiting for the promise.
 */
final class AccountBridgeCalls {
    private AccountBridgeCalls() {
    }

    /** Calls the account module's method with the JS arguments on the screen shown; returns what it resolved. */
    static Object call(Activity shown, String name, Object... args) throws Exception {
        return invoke(hostShowing(shown).getNativeModule(MCLBridgeModuleBridge.class), name, args);
    }

    /** The app's React Native host with its modules made, the activity being the one shown. */
    static ReactInstanceManager hostShowing(Activity activity) {
        ReactInstanceManager host = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        host.createReactContextInBackground();
        host.onHostResume(activity);
        return host;
    }

    /** Calls the module's @ReactMethod with the JS arguments and waits for its promise. */
    static Object invoke(NativeModule module, String name, Object... args) throws Exception {
        Result result = new Result();
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = result;
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                method.invoke(module, all);
                FromStart.waitFor(() -> result.done);
                if (result.error != null) {
                    throw new AssertionError(name + " rejected", result.error);
                }
                return result.value;
            }
        }
        throw new AssertionError("no @ReactMethod " + name);
    }

    /** The shown view whose text is the given text, or null. */
    static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The shown view under the root whose text is the given text, or null. */
    static TextView findText(View root, String text) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    views.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        return null;
    }

    static final class Result implements Promise {
        volatile boolean done;
        Object value;
        Throwable error;

        @Override
        public void resolve(Object value) {
            this.value = value;
            done = true;
        }

        @Override
        public void reject(String code, String message) {
            reject(new Exception(code + ": " + message));
        }

        @Override
        public void reject(String code, Throwable throwable) {
            reject(throwable);
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(throwable);
        }

        @Override
        public void reject(Throwable throwable) {
            error = throwable;
            done = true;
        }
    }
}
