/*
 * Runs when the viewer's exit animation ends. It hides the viewer container, clears the view
 * model's animating flag and restores the bottom ads. It then starts two 100 ms follow-ups: a
 * stroke width animation driven through the view model's stroke listener, and a fade of the exit
 * image whose end action hides and resets it. Last, it records on the grid viewer which reading
 * mode the closing reader used.
 */
package com.zalsavel.mangarock.android.viewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import zalsavel.Injector

class ExitAnimationListener(private val activity: ViewerActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.viewerContainer.visibility = View.INVISIBLE
        super.onAnimationEnd(animation)
        activity.readerViewModel.isAnimating.value = false
        activity.mBarManager.hideBottomAds(false)
        val readerViewModel = activity.readerViewModel
        val appContext = Injector.coreComponent.context()
        val strokeUpdateListener = ReaderViewModel.StrokeUpdateListener(readerViewModel, appContext)
        // Both dimensions are resolved to pixels for the current density, so the stroke grows from
        // one dp to three dp worth of pixels on any screen.
        val strokeAnimation = ValueAnimator.ofInt(appContext.resources.getDimensionPixelSize(R.dimen.common_1dp), appContext.resources.getDimensionPixelSize(R.dimen.common_3dp))
        strokeAnimation.interpolator = DecelerateInterpolator()
        strokeAnimation.addUpdateListener(strokeUpdateListener)
        strokeAnimation.duration = 100
        strokeAnimation.start()
        activity.binding.animateOutId
                .animate()
                .alpha(0f)
                .setDuration(100)
                .withEndAction(HideAnimatedImageRunnable(activity)).start()
        val gridViewer = activity.gridViewer
        if (gridViewer != null) {
            val reader = activity.reader
            val startMode: RxViewerSettings.Mode?
            // Webtoon reading gets no start mode
            startMode = when (reader) {
                is HorizontalReader -> RxViewerSettings.Mode.HORIZONTAL
                is WebtoonReader -> null
                is VerticalReader -> RxViewerSettings.Mode.VERTICAL
                else -> null
            }
            // Null is written as well, so a mode left from earlier is overwritten when the reader
            // is webtoon or of another type.
            gridViewer.settings = startMode
        }
        // Reads the value back through activity.gridViewer, so null is logged when there is no
        // grid viewer.
        ViewerActivity.logger.debug("startMode write ${activity.gridViewer?.settings}")
    }
}
