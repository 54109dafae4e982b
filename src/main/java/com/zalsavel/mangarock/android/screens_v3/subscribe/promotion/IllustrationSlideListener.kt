/*
 * Completes the entry transition of the promotion screen. At start it fades the text and price
 * blocks in and the intro overlay out. At end it parks the animated illustration, collapses the
 * dock, sizes the collapsed-dock spacer and then flags the transition done.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout

class IllustrationSlideListener(private val fragment: SubscribePromotionFragment, duration: Long = 550L) : Animator.AnimatorListener {
    // the animations always run with a fixed duration
    private val duration: Long = 550L

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Places the animated illustration at 5 percent of the offset that illustrationOffset
        // returns for this fragment.
        binding(fragment).animatedIllustrationIcon.y = 0.05f * illustrationOffset(fragment)
        binding(fragment).animatedIllustrationIcon.visibility = View.VISIBLE
        binding(fragment).illustrationIcon.visibility = View.INVISIBLE
        setDockExpanded(fragment, false)
        val params = binding(fragment).collapsedBottomDockHeight.layoutParams as LinearLayout.LayoutParams
        // The spacer height is the dock height plus the expanded inset minus the collapsed inset,
        // each inset truncated to Int; for example, 200 + 80 - 20 gives 260.
        params.height = binding(fragment).dockBottomArea.height + dockExpandedInset(fragment).toInt() - dockCollapsedInset(fragment).toInt()
        binding(fragment).collapsedBottomDockHeight.layoutParams = params
        fragment.transitionState.transitionDone = true;
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        // Only the title uses the half duration of 275 ms; the subtitle and other blocks take the
        // full 550 ms.
        binding(fragment).titleText.animate().alpha(1f).setDuration(duration / 2).start()
        binding(fragment).subtitleText.animate().alpha(1f).setDuration(duration).start()
        binding(fragment).priceBlock.animate().alpha(1f).setDuration(duration).start()
        binding(fragment).detailBlock.animate().alpha(1f).setDuration(duration).start()
        binding(fragment).introOverlay.animate().alpha(0f).setDuration(duration).start()
    }
}
