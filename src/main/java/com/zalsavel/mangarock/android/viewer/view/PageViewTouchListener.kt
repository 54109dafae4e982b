package com.zalsavel.mangarock.android.viewer.view

import android.view.MotionEvent
import android.view.View

/**
 * The touch listener of every page of the reader's list: a touch that starts on a page counts as
 * the reader's use of the pages, so a transition to or from the grid animating that page is not
 * started twice; the touch itself goes on to the page's views and the list.
 */
object PageViewTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val page = v as? PageView<*, *>
            val animating = page?.viewModel?.isAnimating?.value
            // While a page flies to or from the grid the touch is taken, so nothing else starts.
            return animating == true
        }
        return false
    }
}
