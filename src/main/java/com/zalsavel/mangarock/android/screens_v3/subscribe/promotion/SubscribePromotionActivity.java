/*
 * Hosts the subscription promotion screen: it picks a light or dark translucent theme from a
 * stored preference, inflates the layout and keeps a purchase observable until it is destroyed.
 * Callers start it through launch or startWithTransition, which share the static animationReady
 * flag. A start goes ahead only while the flag is true; the flag is then cleared, and a task
 * posted 500 ms later sets it again, so repeated starts inside that window do nothing.
 * Launcher.buildIntent packs the start position, card height, headline width, prompt type and
 * calling class into extras, and it logs an open event when it is given a non-empty source string.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

import zalsavel.AppPreferences;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.FirebaseEventLogger;
import zalsavel.Injector;
import zalsavel.PromotionCoupon;
import zalsavel.SubscriptionPurchaseHelper;


public final class SubscribePromotionActivity extends BaseActivity
{
    public static final SubscribePromotionActivity.Launcher launcher = new SubscribePromotionActivity.Launcher((byte) 0);
    /**
     * Static, so the flag is shared by every caller in the process; it starts as true so the first
     * start goes through.
     */
    private static boolean animationReady = true;
    /**
     * Holds the purchase observable added in onCreate and is disposed in onDestroy, so that work
     * does not outlive the activity.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public static final boolean getAnimationReady()
    {
        return animationReady;
    }

    // Builds the intent with the given animation values
    public static final Intent createIntent(Class<? extends Activity> paramClass, String paramString, boolean paramBoolean, PromotionCoupon.PromptType paramPromptType, float paramFloat, int paramInt1, int paramInt2)
    {
        return Launcher.buildIntent(paramClass, paramString, paramBoolean, paramPromptType, paramFloat, paramInt1, paramInt2);
    }

    @Override
    public final void finish()
    {
        super.finish();
        // Plays a fade-out exit animation; the 0 means no animation for the screen revealed
        // underneath.
        overridePendingTransition(0, R.anim.fadeout);
    }

    public static final void launch(Activity paramActivity, String paramString, boolean paramBoolean, PromotionCoupon.PromptType paramPromptType, float paramFloat, int paramInt1, int paramInt2)
    {
        launcher.launch(paramActivity, paramString, paramBoolean, paramPromptType, paramFloat, paramInt1, paramInt2);
    }

    @Override
    public final void onBackPressed()
    {
        // Back presses go to the promotion fragment; if that fragment is missing or of another
        // type nothing happens, because super.onBackPressed is never called here.
        Fragment localFragment = getSupportFragmentManager().findFragmentById(R.id.promotionFragmentId);
        SubscribePromotionFragment localSubscribePromotionFragment = (localFragment instanceof SubscribePromotionFragment)
                ? (SubscribePromotionFragment)localFragment : null;
        if (localSubscribePromotionFragment != null)
        {
            localSubscribePromotionFragment.handleBackPress();
        }
    }

    @Override
    public final void onCreate(Bundle paramBundle)
    {
        // A stored value of 0, which is also the default when unset, selects the light theme and
        // any other value the dark one; setTheme must run before super.onCreate and setContentView
        // to take effect.
        boolean bool = AppPreferences.getInt("app-theme-config-value", 0) == 0;
        if (bool)
            setTheme(R.style.MRLightBlueTheme_NoActionBar_Translucent);
        else
            setTheme(R.style.MRDarkBlueTheme_NoActionBar_Translucent);
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_subscribe_promotion);
        // Purchase handling is tied to this activity's fragment manager; the returned disposable
        // is kept for cleanup in onDestroy.
        this.subscriptions.add(SubscriptionPurchaseHelper.Companion.createPurchaseObservable(getSupportFragmentManager(), this));
    }

    @Override
    public final void onDestroy()
    {
        if (!this.subscriptions.isDisposed())
            this.subscriptions.dispose();
        super.onDestroy();
    }

    public static final void setAnimationReady(boolean paramBoolean)
    {
        animationReady = paramBoolean;
    }

    public static final void startWithTransition(Activity paramActivity, Intent paramIntent)
    {
        // A start made inside the 500 ms window is silently dropped; for example, two calls 200 ms
        // apart open the screen once.
        if (animationReady)
        {
            paramActivity.startActivity(paramIntent);
            paramActivity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            animationReady = false;
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(ResetAnimationFlagDelayedTask.INSTANCE, 500L);
        }
    }

    /**
     * Holds no state; the byte constructor ignores its argument and only delegates to the private
     * one.
     */
    public static final class Launcher
    {
        private Launcher()
        {
        }

        public Launcher(byte paramByte)
        {
            this();
        }

        public static Intent buildIntent(Class<? extends Activity> paramClass, String paramString, boolean paramBoolean, PromotionCoupon.PromptType paramPromptType, float paramFloat, int paramInt1, int paramInt2)
        {
            // Logging is skipped for a null or empty source string; the coupon id is read from
            // PromotionCoupon at the time of the call.
            if (paramString != null && !"".equals(paramString))
                FirebaseEventLogger.logSubscriptionPromotionOpen(paramString, PromotionCoupon.getCouponId());
            // The intent is built from the injected application context, not from the caller, so
            // building it needs no activity.
            Intent localIntent = new Intent(Injector.appComponent.contextHolder.context(), SubscribePromotionActivity.class);
            localIntent.putExtra("IS_FANCY_ANIMATION", paramBoolean);
            localIntent.putExtra("START_AT_Y_POSITION", paramFloat);
            localIntent.putExtra("START_WITH_CARD_HEIGHT", paramInt1);
            localIntent.putExtra("UI_TYPE", (Serializable)paramPromptType);
            // Stores the calling class itself, which is Serializable; launch passes the runtime
            // class of the calling activity.
            localIntent.putExtra("START_FROM", paramClass);
            localIntent.putExtra("HEADLINE_WIDTH", paramInt2);
            return localIntent;
        }

        public final void launch(Activity paramActivity, String paramString, boolean paramBoolean, PromotionCoupon.PromptType paramPromptType, float paramFloat, int paramInt1, int paramInt2)
        {
            // The same gate as startWithTransition, but the flag is reset by
            // ResetAnimationFlagTask instead.
            if (SubscribePromotionActivity.getAnimationReady())
            {
                paramActivity.startActivity(buildIntent(paramActivity.getClass(), paramString, paramBoolean, paramPromptType, paramFloat, paramInt1, paramInt2));
                paramActivity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                SubscribePromotionActivity.setAnimationReady(false);
                new Handler().postDelayed(ResetAnimationFlagTask.INSTANCE, 500L);
            }
        }
    }
}
