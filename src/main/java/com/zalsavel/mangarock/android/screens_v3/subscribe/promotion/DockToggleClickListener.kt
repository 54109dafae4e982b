/*
 * Animates the bottom dock open or closed over 300 ms on each click, fading the overlay and
 * illustration overlay along with it. The direction comes from the overlay's visibility at click
 * time. Both overlays become visible at the start and are hidden at the end only when collapsing.
 * The dock moves by the height of the terms-and-conditions scroll view. The icon picked from the
 * theme preference is set on the detail text when the animation ends.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import com.zalsavel.mangarock.android.app.R
import zalsavel.AppPreferences

internal class DockToggleClickListener(private val fragment: SubscribePromotionFragment,
                                       private val context: Context) : View.OnClickListener {

    override fun onClick(v: View) {
        val animator = ValueAnimator
                .ofFloat(0f, 1f)
                .setDuration(300)
        // Any visibility other than GONE counts as expanded, INVISIBLE included.
        val expanded = binding(fragment).overlayId.visibility != View.GONE
        // a theme config value of 0 selects the light icons
        val icon = ContextCompat.getDrawable(context, if (expanded) (if (AppPreferences.getInt("app-theme-config-value", 0) == 0) R.drawable.vector_ic_expand_less_light else R.drawable.vector_ic_expand_less_dark) else (if (AppPreferences.getInt("app-theme-config-value", 0) == 0) R.drawable.vector_ic_expand_more_light else R.drawable.vector_ic_expand_more_dark))
        // The start position is captured once, so each frame sets an absolute position instead of
        // adding to the current one.
        val dockTop = binding(fragment).dockBottomArea.y
        // Shared with the update listener below, which drops any frame whose fraction does not
        // exceed the last one applied.
        var lastValue = 0f
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                binding(fragment).overlayId.visibility = View.VISIBLE
                binding(fragment).illustrationOverlay.visibility = View.VISIBLE
                binding(fragment).bottomSpace.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
                val vis = if (expanded) View.GONE else View.VISIBLE
                binding(fragment).overlayId.visibility = vis
                binding(fragment).illustrationOverlay.visibility = vis
                // Applies the icon chosen at click time as the end drawable: expand-less when the
                // dock was expanded, expand-more otherwise.
                binding(fragment).textDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.addUpdateListener { animator ->
            var value = animator.animatedValue as Float
            if (value <= lastValue) return@addUpdateListener // skip values that do not advance
            lastValue = value
            // When expanded the dock moves down by the scroll view height; otherwise it moves up.
            // For example, with a 400 px height and value 0.5, the dock sits 200 px from its
            // start.
            binding(fragment).dockBottomArea.y = dockTop + (if (expanded) binding(fragment).scrollViewTermAndCondition.height else -binding(fragment).scrollViewTermAndCondition.height) * value
            // Collapsing runs the overlays' alpha from 1 to 0; expanding runs it from 0 to 1.
            if (expanded) value = 1 - value
            binding(fragment).overlayId.alpha = value
            binding(fragment).illustrationOverlay.alpha = value
        }
        animator.start()
    }
}
