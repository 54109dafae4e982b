/*
 * Shows the subscription landing page in a translucent full-screen window. onCreate sets the theme
 * before super.onCreate, inflates the layout, and registers a purchase observable in a
 * CompositeDisposable that onDestroy releases. onUserInteraction and onWindowFocusChanged both
 * reapply the same system UI flags, so the full-screen mode comes back after the flags are
 * cleared. Launcher builds the intent from the application context and logs an analytics event for
 * a non-empty location. The static helpers wrap it: createIntent delegates to it, startIntent
 * starts an intent built earlier, and startLocation builds and starts one in a single step.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

import zalsavel.AppPreferences;
import zalsavel.FirebaseEventLogger;
import zalsavel.Injector;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.SubscriptionPurchaseHelper;
import io.reactivex.disposables.CompositeDisposable;


public final class LandingPageActivity extends BaseActivity {
    public static final Launcher launcher;
    private final CompositeDisposable subscriptions;

    static {
        launcher = new Launcher((byte) 0);
    }

    public LandingPageActivity() {
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Uses the same rule as the membership screen: a stored value of 0 selects light, and any
        // other value keeps dark.
        int themeRes = R.style.MRDarkBlueTheme_NoActionBar_Translucent;
        int themeIndex = AppPreferences.getInt("app-theme-config-value", 0);
        if (themeIndex == 0) {
            themeRes = R.style.MRLightBlueTheme_NoActionBar_Translucent;
        }

        // The theme is set before super.onCreate, so the window and inflated views are created
        // with it.
        setTheme(themeRes);
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.v3_activity_landing_page);
        CompositeDisposable disposables = this.subscriptions;
        SubscriptionPurchaseHelper.Companion companion = SubscriptionPurchaseHelper.Companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // Kept in the container so that onDestroy can dispose the purchase subscription.
        disposables.add(SubscriptionPurchaseHelper.Companion.createPurchaseObservable(supportFragmentManager, this));
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Runs on every touch or key event, so the flags are set again each time the user
        // interacts with the page.
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        // immersive full screen: hide status and navigation bars
        decorView.setSystemUiVisibility(3846);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The check skips a second dispose when the container was already disposed.
        if (!this.subscriptions.isDisposed()) {
            this.subscriptions.dispose();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on focus gain and loss alike, for example after a dialog closes, so the flags are
        // restored when the page comes back to the front.
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        // immersive full screen: hide status and navigation bars
        decorView.setSystemUiVisibility(3846);
    }

    public static final class Launcher {
        /**
         * Builds the launch intent without a caller context; logging happens here, at build time,
         * not when the intent is started.
         */
        public static Intent createIntent(Class<? extends Activity> from, String location) {
            Intrinsics.checkParameterIsNotNull(from, "from");
            Intrinsics.checkParameterIsNotNull(location, "location");
            // location has already been checked for null above, so only an empty string skips the
            // analytics event.
            boolean isEmpty = location == null || "".equals(location);
            if (!isEmpty) {
                FirebaseEventLogger.logSubscriptionLandingOpen(location);
            }
            // Uses the application context held by the Injector, so this method needs no Activity.
            Intent intent = new Intent(Injector.INSTANCE.appContext.get(), LandingPageActivity.class);
            // The caller's Class object is stored as a Serializable extra under "START_FROM".
            intent.putExtra("START_FROM", (Serializable) from);
            return intent;
        }

        private Launcher() {
        }

        public Launcher(byte marker) {
            this();
        }
    }

    public static final Intent createIntent(Class<? extends Activity> from, String location) {
        return Launcher.createIntent(from, location);
    }

    /**
     * Starts an intent made earlier with createIntent and adds no flags of its own.
     */
    public static final void startIntent(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        context.startActivity(intent);
    }

    public static final <T extends Activity> void startLocation(Context context, Class<T> from, String location) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(location, "location");
        // Builds the intent, which logs the location when it is non-empty, and then starts it.
        context.startActivity(Launcher.createIntent(from, location));
    }
}
