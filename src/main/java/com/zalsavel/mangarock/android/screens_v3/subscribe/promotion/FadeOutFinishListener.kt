/*
 * Plays the exit of the promotion screen. When the driving animation starts, it swaps the animated
 * illustration for the static one, fades the text blocks out and fades the intro overlay in. When
 * it ends, it posts a screen-close event and finishes the hosting activity.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator
import android.view.View
import zalsavel.EventBus
import zalsavel.ScreenCloseEvent

class FadeOutFinishListener(private val fragment: SubscribePromotionFragment, duration: Long = 550L) : Animator.AnimatorListener {
    // the animations always run with a fixed duration
    private val duration: Long = 550L

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        EventBus.getInstance().post(ScreenCloseEvent(true))
        // Returns early when the fragment has no activity, or when the activity is both finishing
        // and destroyed.
        if ((fragment.activity?.isFinishing ?: true) && (fragment.activity?.isDestroyed ?: true)) return
        fragment.activity?.finish()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        binding(fragment).illustrationIcon.visibility = View.VISIBLE
        binding(fragment).animatedIllustrationIcon.visibility = View.INVISIBLE
        binding(fragment).priceBlock.animate().alpha(0f).setDuration(duration).start()
        // Title and subtitle fade in half the time, 275 ms, so they disappear before the price and
        // detail blocks.
        binding(fragment).titleText.animate().alpha(0f).setDuration(duration / 2).start()
        binding(fragment).subtitleText.animate().alpha(0f).setDuration(duration / 2).start()
        binding(fragment).detailBlock.animate().alpha(0f).setDuration(duration).start()
        binding(fragment).introOverlay.animate().alpha(1f).setDuration(duration).start()
    }
}
