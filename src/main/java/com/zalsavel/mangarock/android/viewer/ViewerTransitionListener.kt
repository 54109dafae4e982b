/*
 * Finishes a viewer page transition once its animator ends. It shows the viewer container, resets
 * the overlay alpha and clears the view model's animating flags. It then shows bottom ads unless
 * the animated page is an ad slot, and fades out the animate-out view. Finally it applies any
 * reading mode chosen through the grid viewer and removes the activity's fragment if that fragment
 * is added.
 */
package com.zalsavel.mangarock.android.viewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import zalsavel.AdPage
import zalsavel.ChapterEndPage

class ViewerTransitionListener internal constructor(private val activity: ViewerActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {

        activity.binding.viewerContainer.visibility = View.VISIBLE
        super.onAnimationEnd(animation)
        val model = activity.readerViewModel
        model.setOverlayAlpha(1f, false)
        model.isAnimating.value = false
        model.barsAnimating.value = false
        val page = model.animatedPage.value
        // Bottom ads stay hidden on an AdPage or on a ChapterEndPage with a placeholder; any other
        // page, or no page at all, shows them.
        val onAdPage = page is AdPage || (page is ChapterEndPage && page.hasPlaceholder())
        if (!onAdPage) {
            activity.mBarManager.showBottomAds()
        }

        // Fades the animate-out view over 100 ms. AnimateOutHider then hides it and restores its
        // alpha to 1, so it is opaque the next time it is shown.
        activity.binding.animateOutId.animate()
                .alpha(0f)
                .setDuration(100)
                .withEndAction(AnimateOutHider(this))
                .start()

        ViewerActivity.logger().debug("startMode read  ${activity.gridViewer?.settings}  ${activity.reader}")
        // Switches mode only when the chosen mode differs from the current reader type, and keeps
        // the reader's reversed direction. A WebtoonReader is left alone for HORIZONTAL. Clearing
        // settings afterwards stops the same switch from repeating at the next transition end.
        if (activity.gridViewer?.settings == RxViewerSettings.Mode.VERTICAL && activity.reader is HorizontalReader) {
            activity.setupMode(true, activity.reader!!.reversed)
            activity.gridViewer?.settings = null
        } else if (activity.gridViewer?.settings == RxViewerSettings.Mode.HORIZONTAL && activity.reader is VerticalReader && activity.reader !is WebtoonReader) {
            activity.setupMode(false, activity.reader!!.reversed)
            activity.gridViewer?.settings = null
        }
        if (activity.fragment != null) {
            val fragment = activity.fragment
            if (fragment?.isAdded == true) {
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state. executePendingTransactions then applies it at once rather than
                // later.
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction
                        .commitAllowingStateLoss()
                activity.supportFragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * Runs as the fade's end action and reaches the activity through the listener it holds.
     */
    private class AnimateOutHider(private val listener: ViewerTransitionListener) : Runnable {
        override fun run() {
            listener.activity.binding.animateOutId.visibility = View.GONE
            listener.activity.binding.animateOutId.alpha = 1f
        }
    }
}
