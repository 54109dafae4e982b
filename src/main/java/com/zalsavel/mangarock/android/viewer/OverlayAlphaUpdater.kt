/*
 * Animator update listener that fades the viewer overlay as the animation runs. It never raises
 * the overlay's alpha, and it copies the falling alpha into the reader view model while that
 * model's alpha is non-zero.
 */
package com.zalsavel.mangarock.android.viewer

import android.animation.ValueAnimator

internal class OverlayAlphaUpdater(private val activity: ViewerActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val overLay = activity.binding.overLay
        var alpha = overLay.alpha
        // Keeps the lower of the current alpha and 1 - fraction, so at fraction 0.25 an overlay at
        // 1 drops to 0.75 and one at 0.5 stays at 0.5.
        activity.binding.overLay.alpha = if (1f - animation.animatedFraction > alpha) alpha else 1f - animation.animatedFraction
        if (activity.readerViewModel.alpha.value!! != 0f) {
            alpha = 1f - animation.animatedFraction
            activity.readerViewModel.setOverlayAlpha(alpha,true)
        }
    }
}
