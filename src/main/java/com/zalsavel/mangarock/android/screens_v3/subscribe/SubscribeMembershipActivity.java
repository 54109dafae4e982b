/*
 * Hosts the membership subscription screen. onCreate picks a light or dark theme from a stored
 * preference, shows an up arrow in the action bar, places one SubscribeMembershipFragment under a
 * fixed tag, and registers a purchase observable in a CompositeDisposable. onDestroy disposes that
 * container, so the purchase subscription ends with the activity. onNewIntent finds the fragment
 * by the same tag and asks it to refresh, so the tag string must match in both places. Launcher
 * opens the screen: it logs an open event when a location is given and passes the calling class as
 * an extra.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

import zalsavel.AppPreferences;
import zalsavel.FirebaseEventLogger;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.PromotionCoupon;
import zalsavel.SubscriptionPurchaseHelper;
import io.reactivex.disposables.CompositeDisposable;


public final class SubscribeMembershipActivity extends BaseActivity {
    public static final Launcher launcher;
    /**
     * Holds every Rx subscription this activity opens; it is disposed once in onDestroy.
     */
    private final CompositeDisposable subscriptions;

    static {
        launcher = new Launcher((byte) 0);
    }

    public SubscribeMembershipActivity() {
        subscriptions = new CompositeDisposable();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Dark is the default. Only a stored value of 0 switches to light: 0 gives the light
        // theme, and 1 or any other value keeps the dark one.
        int themeRes = R.style.MRDarkBlueTheme_Stripe;
        super.onCreate(savedInstanceState);
        int themeIndex = AppPreferences.getInt("app-theme-config-value", 0);
        if (themeIndex == 0) {
            themeRes = R.style.MRLightBlueTheme_Stripe;
        }

        setTheme(themeRes);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException when the theme gives no action bar, so the up-arrow call
        // below never runs on null.
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.subscription_get_mr_comics_membership);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        SubscribeMembershipFragment.Companion fragmentCompanion = SubscribeMembershipFragment.Companion;
        // replace empties the content container first, so only one membership fragment is kept
        // there; the tag is what onNewIntent searches for.
        beginTransaction.replace(android.R.id.content, new SubscribeMembershipFragment(), "SubscribeMembershipFragment");
        beginTransaction.commit();
        CompositeDisposable disposables = this.subscriptions;
        SubscriptionPurchaseHelper.Companion companion = SubscriptionPurchaseHelper.Companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // The purchase subscription is added to the container so that onDestroy can release it
        // together with the others.
        disposables.add(SubscriptionPurchaseHelper.Companion.createPurchaseObservable(supportFragmentManager, this));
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
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("SubscribeMembershipFragment");
        // Gives null when no fragment has the tag or when the tagged fragment is another type;
        // then nothing is refreshed.
        SubscribeMembershipFragment subscribeMembershipFragment = (SubscribeMembershipFragment) (!(findFragmentByTag instanceof SubscribeMembershipFragment) ? null : findFragmentByTag);
        if (subscribeMembershipFragment != null) {
            subscribeMembershipFragment.refresh();
        }
    }

    public static final class Launcher {
        /**
         * Starts the membership screen from any context and logs the open event when a location is
         * given.
         */
        public static <T extends Activity> void start(Context context, Class<T> from, String location) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(from, "from");
            // A null or empty location only skips the analytics event; the activity is still
            // started.
            boolean isEmpty = location == null || "".equals(location);
            if (!isEmpty) {
                PromotionCoupon promotionCoupon = PromotionCoupon.INSTANCE;
                FirebaseEventLogger.logSubscriptionPaymentOpen(location, PromotionCoupon.getCouponId());
            }
            Intent intent = new Intent(context, SubscribeMembershipActivity.class);
            // The caller's Class object is stored as a Serializable extra under "START_FROM".
            intent.putExtra("START_FROM", (Serializable) from);
            context.startActivity(intent);
        }

        private Launcher() {
        }

        /**
         * The static initializer uses this byte-argument constructor; it delegates to the private
         * one.
         */
        public Launcher(byte marker) {
            this();
        }
    }
}
