/*
 * A Runnable posted on the countdown view's handler; each run recomputes the countdown, and that
 * schedules the next tick while time remains.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base;

final class CountdownTickTask
    implements Runnable
{
    final PromotionCountdownTextView view;

    CountdownTickTask(PromotionCountdownTextView paramPromotionCountdownTextView)
    {
        this.view = paramPromotionCountdownTextView;
    }

    @Override
    public final void run()
    {
        PromotionCountdownTextView.refreshCountdown(this.view);
    }
}
