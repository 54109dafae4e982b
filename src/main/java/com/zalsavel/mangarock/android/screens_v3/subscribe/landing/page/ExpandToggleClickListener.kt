/*
 * Toggles the terms between expanded and collapsed with a 300 ms animation of the dock's bottom
 * margin. The current state is read from geometry, not from the view model: the terms count as
 * expanded when the scroll view's bottom edge is within 5 px of the screen height. The overlay
 * fades out when leaving the expanded state and fades in otherwise. At the last frame, both term
 * views get an arrow drawable chosen from the detected state and the theme preference.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.support.v4.content.ContextCompat
import com.zalsavel.mangarock.android.app.R
import zalsavel.AppPreferences
import kotlin.math.abs

internal class ExpandToggleClickListener(
        private val fragment: LandingPageFragment,
        private val context: Context,
        private val offset: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
        fragment.binding.scrollView.getGlobalVisibleRect(fragment.contentRect, fragment.screenSize)
        val top = fragment.screenSize.y

        val visibleBottom = top + fragment.binding.scrollView.height
        // The scroll view reaching the bottom of the screen means the terms are currently expanded
        val expandState = abs((visibleBottom - fragment.screenHeight)) < 5

        // A stored value of 0 selects the light drawables, and any other value selects the dark
        // ones.
        val isLightTheme = AppPreferences.getInt(
            "app-theme-config-value", 0) == 0
        val drawableRes = if (expandState) {
            if (isLightTheme) R.drawable.vector_ic_expand_less_light
            else R.drawable.vector_ic_expand_less_dark
        } else {
            if (isLightTheme) R.drawable.vector_ic_expand_more_light
            else R.drawable.vector_ic_expand_more_dark
        }

        val icon = ContextCompat.getDrawable(context, drawableRes)

        // When expanded, the target is the term's bottom overhang plus offset, as in
        // ExpandAnimationClickListener. Otherwise it is the scroll view's overhang: visibleBottom
        // 1700 against 1920 gives -220, lowering the margin by 220.
        var endValue = if (expandState) {
            fragment.binding.expandTerm.getGlobalVisibleRect(fragment.contentRect, fragment.screenSize)
            val toTop =
                    fragment.screenSize.y + fragment.binding.expandTerm.height - fragment.screenHeight
            toTop + offset
        } else {
            visibleBottom - fragment.screenHeight
        }


        val dockBottomArea = fragment.binding.dockBottomArea
        val lp = dockBottomArea.layoutParams as RelativeLayout.LayoutParams
        val originBottomMargin = lp.bottomMargin
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                fragment.binding.overlayId.visibility = if (expandState) View.GONE else View.VISIBLE

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                // Made visible in both directions so a fade-out is also seen; onAnimationEnd hides
                // it only after collapsing from the expanded state.
                fragment.binding.overlayId.visibility = View.VISIBLE
            }

        })
        anim.addUpdateListener { animation ->
            val progress = animation.animatedFraction

            lp.bottomMargin = originBottomMargin + (endValue * progress).toInt()
            dockBottomArea.layoutParams = lp

            fragment.binding.overlayId.alpha = if (expandState) 1 - progress else progress

            // The icons are swapped only on the final frame, so the arrow flips after the motion
            // completes.
            if (progress == 1f) {
                fragment.binding.expandTerm.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, icon, null
                )

                fragment.binding.expandTermAlt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, icon, null
                )
            }
        }
        anim.start()


    }
}
