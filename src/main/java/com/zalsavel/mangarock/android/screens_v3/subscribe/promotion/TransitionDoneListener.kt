/*
 * Sets the fragment's transitionDone flag when the animation ends, while the other callbacks do
 * nothing. Because Animator.cancel also reports an end, a cancelled animation still sets the flag.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator

class TransitionDoneListener(private val fragment: SubscribePromotionFragment) : Animator.AnimatorListener  {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        fragment.transitionState.transitionDone = true;
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
