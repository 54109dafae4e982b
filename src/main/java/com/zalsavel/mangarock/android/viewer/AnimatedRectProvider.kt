/*
 * Supplies the on-screen rectangle that an animated page image moves to or from. The animated page
 * is found in the reader's page list and its item view is measured. For an exit animation, that
 * rectangle is handed to the grid viewer, which maps it onto the target page.
 */
package com.zalsavel.mangarock.android.viewer

import android.graphics.Point
import android.graphics.Rect
import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView
import com.zalsavel.mangarock.android.viewer.view.PageView
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader
import zalsavel.ReaderPage

class AnimatedRectProvider(private val activity: ViewerActivity) : AnimatedImageView.RectProvider {
    override fun getAnimatedRect(animateOut: Boolean, page: ReaderPage): Rect? {
        // Only recycler-view readers have item views to measure, so any other reader gives null
        // and no rectangle is supplied.
        val reader = activity.reader as? RecyclerViewReader ?: return null
        val readerViewModel = reader.viewModel
        val imageSource = readerViewModel.animatedPage.value

        val bounds = when {
            imageSource == null -> Rect()
            else -> {
                val index = reader.pages.indexOf(imageSource)
                val layoutManager = reader.layoutManager
                val view = layoutManager.findViewByPosition(index)
                // An empty Rect is used when no item view is laid out at the index, for example a
                // page scrolled off screen or an index of -1 from indexOf.
                if (view == null) Rect() else (view as PageView<*, *>).computeBounds(Point())
            }
        }
        return when {
            animateOut -> {
                val gridViewer = activity.gridViewer
                gridViewer?.getPageBounds(page, bounds)
            }
            else -> bounds
        }
    }
}
