/*
 * Fade end action that removes the exit image from layout and restores full opacity so it can be
 * reused.
 */
package com.zalsavel.mangarock.android.viewer

import android.view.View

class HideAnimatedImageRunnable(private val activity: ViewerActivity) : Runnable {
    override fun run() {
        activity.binding.animateOutId.visibility = View.GONE
        activity.binding.animateOutId.alpha = 1f
    }
}
