/*
 * Raises the overlay alpha to follow the animator's progress, never lowering it, and reports each
 * value to the view model.
 */
package com.zalsavel.mangarock.android.viewer

import android.animation.ValueAnimator

internal class OverlayAnimatorListener internal constructor(private val activity: ViewerActivity) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val alpha = this.activity.binding.overLay.alpha
    // An alpha of 0.6 at fraction 0.3 stays 0.6.
    val newAlpha = if (animation.animatedFraction < alpha) {
      alpha
    } else {
      animation.animatedFraction
    }
    (this.activity).binding.overLay.alpha = newAlpha
    this.activity.readerViewModel.setOverlayAlpha(this.activity.binding.overLay.alpha, false)
  }
}
