/*
 * A shared Runnable that sets SubscribePromotionActivity's static animation flag back to true;
 * startWithTransition posts it 500 ms after a start.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion;

final class ResetAnimationFlagDelayedTask
    implements Runnable
{
    public static final ResetAnimationFlagDelayedTask INSTANCE = new ResetAnimationFlagDelayedTask();

    @Override
    public final void run()
    {
        SubscribePromotionActivity.setAnimationReady(true);
    }
}
