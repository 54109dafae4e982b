/*
 * A shared Runnable that sets SubscribePromotionActivity's static animation flag back to true;
 * Launcher.launch posts it 500 ms after a start.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion;

final class ResetAnimationFlagTask
    implements Runnable
{
    public static final ResetAnimationFlagTask INSTANCE = new ResetAnimationFlagTask();

    @Override
    public final void run()
    {
        SubscribePromotionActivity.setAnimationReady(true);
    }
}
