/*
 * On click, runs a one-second animation that slides the recycler view up by shrinking its top
 * margin to zero. It fades in the clicked view and the close action, and moves the dock's bottom
 * margin toward a target derived from the expand-term view's on-screen position. Each frame also
 * re-lays out the layout manager's children so the first one's top sits at dpSizeInPx. When the
 * animation ends, the view model is marked expanded, the flag that DockLayoutListener and
 * ScrollLockTouchListener read.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import zalsavel.OnViewClickListener

class ExpandAnimationClickListener(
        private val fragment: LandingPageFragment,
        private val offset: Int) : OnViewClickListener {
    override fun onClick(v: View) {
        // Returns early so no animation is started for a fragment that is detached or being
        // removed; each frame repeats the same check.
        if (fragment.isDetached || fragment.isRemoving) {
            return
        }

        val lp = fragment.binding.recyclerView.layoutParams as RelativeLayout.LayoutParams
        val originTopMargin = lp.topMargin
        val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
        // The Point argument receives the view's global offset, so screenSize.y is the expand
        // term's top on screen.
        fragment.binding.expandTerm.getGlobalVisibleRect(fragment.contentRect, fragment.screenSize)
        // Top plus height gives the term's bottom edge, and subtracting screenHeight gives how far
        // that edge lies below the screen bottom. For example, 1850 + 120 - 1920 = 50, so endValue
        // is 50 + offset.
        val toTop = fragment.screenSize.y + fragment.binding.expandTerm.height - fragment.screenHeight
        val endValue = toTop + offset

        val dockBottomArea = fragment.binding.dockBottomArea
        val lp2 = dockBottomArea.layoutParams as RelativeLayout.LayoutParams
        // Captured once so every frame interpolates from the same starting margin instead of
        // compounding earlier frames.
        val originBottomMargin = lp2.bottomMargin
        dockBottomArea.visibility = View.VISIBLE
        fragment.revealActionRunnable.run()

        anim.addUpdateListener { animation ->
            if (fragment.isDetached || fragment.isRemoving) {
                return@addUpdateListener
            }

            fragment.binding.recyclerView.getChildAt(1)?.visibility = View.VISIBLE
            val progress = animation.animatedFraction
            v.alpha = progress
            fragment.binding.actionClose.alpha = progress
            // Linear shrink to zero. For example, an original margin of 400 at progress 0.25 gives
            // 300.
            lp.topMargin = ((1 - progress) * originTopMargin).toInt()
            fragment.binding.recyclerView.layoutParams = lp

            val layoutManager = fragment.manager

            // Shift all children so the first one stays aligned while the list slides up
            val firstChild: View? = layoutManager.getChildAt(0)
            if (firstChild != null) {
                // The offset that brings the first child's top to dpSizeInPx. For example,
                // dpSizeInPx 48 and a first-child top of 60 give -12, and every child is moved up
                // by 12.
                var topDelta = layoutManager.dpSizeInPx - layoutManager.getDecoratedTop(firstChild)


                for (x in 0 until layoutManager.childCount) {
                    // The loop stops at the first missing child.
                    val child = (layoutManager.getChildAt(x) ?: break)
                    val left = layoutManager.getDecoratedLeft(child)
                    val top = layoutManager.getDecoratedTop(child)
                    val right = layoutManager.getDecoratedRight(child)
                    val bottom = layoutManager.getDecoratedBottom(child)
                    if (x == 0) {
                        layoutManager.layoutDecorated(child, left, top + topDelta, right, bottom)
                    } else {
                        layoutManager.layoutDecorated(child, left, top + topDelta, right, bottom + topDelta)
                    }
                    child.requestLayout()
                }
            }

            // Moves linearly from the captured margin to that margin plus endValue at progress 1.
            lp2.bottomMargin = originBottomMargin + (endValue * progress).toInt()
            dockBottomArea.layoutParams = lp2
        }

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // Unfreezes the list and registers revealActionRunnable as the compute-scroll
                // runnable, the same registration DockLayoutListener makes when it lays out an
                // expanded page.
                fragment.binding.recyclerView.isLayoutFrozen = false
                fragment.landingViewModel.expanded = true
                fragment.binding.recyclerView.setComputeScrollRunnable(fragment.revealActionRunnable)


            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        anim.start()
    }
}
