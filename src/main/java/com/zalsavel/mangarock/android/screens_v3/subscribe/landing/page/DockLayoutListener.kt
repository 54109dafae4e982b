/*
 * Moves the dock area once, after the first global layout pass, when view heights are known. If
 * the landing view model is marked expanded, the dock and the list's second child are shown.
 * Otherwise the dock is pushed below by its own height and that child is hidden.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

class DockLayoutListener(private val fragment: LandingPageFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistered first so that the margin change and requestLayout below, which cause
        // another layout pass, do not run this listener again.
        fragment.binding.dockBottomArea
            .viewTreeObserver.removeOnGlobalLayoutListener(this)
        val lp = fragment.binding.dockBottomArea.layoutParams as RelativeLayout.LayoutParams

        if (fragment.landingViewModel.expanded) {
            lp.bottomMargin = -fragment.binding.scrollView.height
            fragment.binding.dockBottomArea.visibility = View.VISIBLE
            fragment.revealActionRunnable.run()
            fragment.binding.recyclerView.setComputeScrollRunnable(fragment.revealActionRunnable)
            fragment.binding.recyclerView.getChildAt(1)?.visibility = View.VISIBLE
            fragment.binding.recyclerView.smoothScrollBy(0, 1)

        } else {
            // A negative bottom margin equal to the dock's own height moves the dock down by its
            // full height.
            lp.bottomMargin = -fragment.binding.dockBottomArea.height
            fragment.binding.recyclerView.getChildAt(1)?.visibility = View.INVISIBLE
            fragment.binding.recyclerView.smoothScrollBy(0, -1)


        }

        fragment.binding.dockBottomArea.layoutParams = lp
        fragment.binding.dockBottomArea.requestLayout()
    }
}
