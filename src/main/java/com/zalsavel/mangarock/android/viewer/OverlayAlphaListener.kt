/*
 * Relays each alpha value from AnimatedImageView unchanged onto the activity's overlay view.
 */
package com.zalsavel.mangarock.android.viewer

import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView

internal class OverlayAlphaListener(private val activity: ViewerActivity) : AnimatedImageView.OverlayAlphaListener {

  override fun setOverlayAlpha(a: Float) {
    this.activity.binding.overLay.alpha = a
  }
}
