/*
 * A text view that adds a live promotion countdown to whatever text it is given, or shows a fixed
 * expired message once the coupon's remaining time reaches zero. While attached it ticks every
 * second: updateCountdown reads the remaining millis, reformats the countdown and re-applies the
 * stored text through setText. It then either schedules the next CountdownTickTask or, on expiry,
 * stops ticking and notifies the ExpiryListener. An event-bus subscription restarts this cycle at
 * once on each coupon event without an error, and detaching clears pending ticks and cancels the
 * subscription. In edit mode, attaching and detaching do none of this.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.util.Arrays;

import zalsavel.EventBus;
import io.reactivex.functions.Consumer;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.PromotionCoupon;
import zalsavel.RxComposerHolder;
import org.reactivestreams.Subscription;

public final class PromotionCountdownTextView extends AppCompatTextView
{
    public static final PromotionCountdownTextView.Companion Companion = new PromotionCountdownTextView.Companion((byte) 0);
    private static final Logger logger = Logger.builder().tag("PromotionCountdownTextView").build();
    /**
     * The formatted countdown; it is null once the promotion has expired.
     */
    private String countdownText;
    /**
     * Set by updateCountdown before it calls setText, so the override can choose the expired
     * message.
     */
    private boolean expired;
    private final Handler handler = new Handler();
    /**
     * The last text any caller passed to setText, kept so each tick can add a fresh countdown to
     * it.
     */
    private CharSequence originalText;
    /**
     * Null until setListener is called; until then expiry is simply not reported.
     */
    private PromotionCountdownTextView.ExpiryListener listener;
    /**
     * The event-bus subscription, live only between attach and detach.
     */
    private Subscription subscription;

    /**
     * Static entry points that let CountdownTickTask run the private update and let outside code
     * clear pending ticks.
     */
    public static final void refreshCountdown(PromotionCountdownTextView paramView)
    {
        paramView.updateCountdown();
    }

    public static final void cancelScheduledUpdates(PromotionCountdownTextView paramView)
    {
        paramView.handler.removeCallbacksAndMessages(null);
    }

    public static final Logger getLogger()
    {
        return logger;
    }

    public PromotionCountdownTextView(Context paramContext)
    {
        super(paramContext);
    }

    public PromotionCountdownTextView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public PromotionCountdownTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // Formats the remaining time as days, hours and minutes; null once expired
    private final String formatCountdown(long paramLong)
    {
        // Zero or negative remaining time gives null instead of a zero countdown.
        if (paramLong <= 0L)
            return null;
        // Worked example: 90,061,000 ms becomes 90,061 s, which gives 1 day, 3,661 s divided by
        // 3,600 for 1 hour, and 61 s divided by 60 for 1 minute; leftover seconds are dropped.
        long l1 = paramLong / 1000L;
        long l2 = l1 / 86400L;
        long l3 = l1 % 86400L / 3600L;
        long l4 = l1 % 3600L / 60L;
        String str = getResources().getString(R.string.promotion_countdown_format);
        Intrinsics.checkExpressionValueIsNotNull(str, "resources.getString(R.st\u2026omotion_countdown_format)");
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = Long.valueOf(l2);
        arrayOfObject[1] = Long.valueOf(l3);
        arrayOfObject[2] = Long.valueOf(l4);
        return String.format(str, Arrays.copyOf(arrayOfObject, arrayOfObject.length));
    }

    private final void updateCountdown()
    {
        long l = PromotionCoupon.getRemainingMillis();
        this.expired = l <= 0L;
        // The empty string is replaced at once; when expired the result is null, but setText then
        // shows the expired message and never reads it.
        this.countdownText = "";
        this.countdownText = formatCountdown(l);
        // Re-applies the caller's last text so the override rebuilds the display with the new
        // countdown.
        setText(this.originalText);
        if (this.expired)
        {
            // No tick is scheduled, so the countdown stays stopped until an error-free coupon
            // event or a re-attach calls updateCountdown again; each such call while expired
            // notifies the listener again.
            this.handler.removeCallbacksAndMessages(null);
            PromotionCountdownTextView.ExpiryListener localExpiryListener = this.listener;
            if (localExpiryListener != null)
                localExpiryListener.onExpired();
        }
        else
        {
            // Clearing first leaves one pending tick after this call, even when updateCountdown is
            // also reached from an event or from attaching.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new CountdownTickTask(this), 1000L);
        }
    }

    public final void setListener(PromotionCountdownTextView.ExpiryListener paramExpiryListener)
    {
        Intrinsics.checkParameterIsNotNull(paramExpiryListener, "listener");
        this.listener = paramExpiryListener;
    }

    @Override
    public final void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType)
    {
        // Stored before formatting, so the countdown itself is never saved as caller text.
        this.originalText = paramCharSequence;
        if (this.expired)
        {
            super.setText(getResources().getString(R.string.promotion_expired), paramBufferType);
        }
        else
        {
            String str;
            // With no caller text only the countdown shows; otherwise text T and countdown C are
            // shown as "T C".
            if (TextUtils.isEmpty(this.originalText))
            {
                str = this.countdownText;
            }
            else
            {
                Object[] arrayOfObject = new Object[2];
                arrayOfObject[0] = this.originalText;
                arrayOfObject[1] = this.countdownText;
                str = String.format("%s %s", Arrays.copyOf(arrayOfObject, arrayOfObject.length));
                Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(format, *args)");
            }
            // In this branch the caller's buffer type is not passed on; it is used only for the
            // expired message.
            super.setText(str, null);
        }
    }

    @Override
    protected final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (!isInEditMode())
        {
            // A first tick is posted, then updateCountdown clears it and posts its own, so one
            // tick is pending afterwards unless the promotion has already expired.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new CountdownTickTask(this), 1000L);
            updateCountdown();
            // Any earlier subscription is cancelled before a new one is made, so repeated attaches
            // do not stack subscribers.
            Subscription localSubscription = this.subscription;
            if (localSubscription != null)
                localSubscription.cancel();
            this.subscription = null;
            // Restart the countdown whenever a promotion event arrives without an error
            this.subscription = Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(EventBus.events().toFlowable(BackpressureStrategy.BUFFER))).subscribeWith(new LambdaSubscriber<Object>(new Consumer<Object>()
            {
                @Override
                public final void accept(Object paramObject)
                {
                    // Other bus events and coupon events that carry an error are ignored.
                    if ((paramObject instanceof PromotionCoupon.CouponEvent))
                    {
                        PromotionCoupon.CouponEvent localCouponEvent = (PromotionCoupon.CouponEvent)paramObject;
                        if (localCouponEvent.error == null)
                        {
                            PromotionCountdownTextView.this.handler.removeCallbacksAndMessages(null);
                            PromotionCountdownTextView.this.updateCountdown();
                        }
                    }
                }
            }
            , ErrorLoggingConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
        }
    }

    @Override
    protected final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (!isInEditMode())
        {
            // Pending ticks and event delivery stop, so a detached view gets no further updates.
            this.handler.removeCallbacksAndMessages(null);
            Subscription localSubscription = this.subscription;
            if (localSubscription != null)
                localSubscription.cancel();
            this.subscription = null;
        }
    }

    /**
     * Called from updateCountdown each time it finds the promotion expired, which can happen more
     * than once.
     */
    public static abstract interface ExpiryListener
    {
        public abstract void onExpired();
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(byte paramByte)
        {
            this();
        }
    }
}
