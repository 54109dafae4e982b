/*
 * Returns true, consuming every touch, while the view model is not expanded, so the attached view
 * gets no touch input until then.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.MotionEvent
import android.view.View

internal class ScrollLockTouchListener(private val fragment: LandingPageFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return !fragment.landingViewModel.expanded
    }
}
